/* Stand-in for the Epson ePOS2 SDK (served by no registry), written from its callers in this tree.
 * A payment terminal (CAT); the tree's listeners only name the type. */
package com.epson.epos2.cat;

public class Cat {
}
