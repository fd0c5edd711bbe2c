package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's user (firebase-auth is not served): the signed-in user, as
 * app.swipe2.FirmwareTask's default kind reads it.
 */
public class FirebaseUser {
}
