package com.epson.epos2.cashchanger;

/****************************************************************************
 * 
 * @brief Interface for receiving cash changer open drawer events.
 */
public interface OpenDrawerListener {
	/**
	 * @brief <i>Called when the open drawer operation of the cash changer completes.</i><br>
	 * 
	 * @param[in] cChanger
	 *            Instance of the Cash Changer that received the event
	 * @param[in] code
	 *            Result of the operation.
	 *****************************************************************************/
	void onCChangerOpenDrawer(CashChanger cChanger, int code);
}
