package com.fenvevo.identity.login.observability

/**
 * Represents the result of an authentication operation.
 * 
 * @property statusCode The status code as an integer:
 *   - 0 (SUCCESS): Authentication completed successfully
 *   - 1 (CANCELLED): Authentication was cancelled by the user
 *   - 2 (ERROR): Authentication failed with an error
 */
enum class AuthResult(val statusCode: Int) {
    /** Authentication completed successfully */
    SUCCESS(0),
    
    /** Authentication was cancelled by the user */
    CANCELLED(1),
    
    /** Authentication failed with an error */
    ERROR(2),
}
