/*
 * Declares a suspending, parameterless action that is called like a function and returns nothing.
 */
package com.fenvevo.login.api

interface ExecutePostLoginActionsUseCase {
  suspend operator fun invoke()
}
