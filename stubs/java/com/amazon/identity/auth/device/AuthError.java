// Stand-in for the Login with Amazon SDK (not served): a failed sign-in call.
package com.amazon.identity.auth.device;

public class AuthError extends Exception {
}
