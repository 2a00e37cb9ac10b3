/*
 * Empty class that Hilt can construct and inject without any dependencies.
 */
package com.fenvevo.base.common.network

import javax.inject.Inject

class UriWrapper @Inject constructor()
