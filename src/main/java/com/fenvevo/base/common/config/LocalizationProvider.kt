/*
 * Empty class that Hilt can construct and inject without any dependencies.
 */
package com.fenvevo.base.common.config

import javax.inject.Inject

class LocalizationProvider @Inject constructor()
