package com.epson.epos2.cat;

import java.util.ArrayList;
import java.util.EventListener;

/**
 * @brief Interface for receiving the result of accessing the daily log.
 */
public interface AccessDailyLogExListener extends EventListener {
	/**
	 * @brief Receives the result of a completed operation.<br>
	 * 
	 * @param[in] cat Instance of the CAT that received the event.
	 * @param[in] code Result of the operation.
	 * @param[in] status Execution results.
	 * @param[in] responseCode Response code.
	 * @param[in] dirList Daily log list.
	 * @param[in] responseData Response data.
	 * @see Cat
	 */
	public void onCatAccessDailyLogEx(Cat cat, int code, int status, int responseCode, 
			                          ArrayList<DailyLog> dirList, String responseData);
}
