package com.epson.epos2.cat;

import java.util.EventListener;

/**
 * @brief Interface For checkCard.
 */
public interface CheckCardListener extends EventListener {
	/**
	 * @brief Receives the result of a completed operation.<br>
	 * 
	 * @param[in] cat Instance of the CAT that received the event.
	 * @param[in] code Result of the operation.
	 * @param[in] status Execution result.
	 * @param[in] responseCode Response code.
	 * @param[in] result checkCard() Response result.
	 * @see Cat
	 */
		public void onCatCheckCard(Cat cat, int code, int status, int responseCode, CheckCardResult result);
}
