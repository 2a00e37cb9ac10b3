/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * A logo's key code; LFCPrinter only names the type. */
package com.epson.epos2.printer;

public class LogoKeyCode {
}
