// Stand-in for the Firebase Auth API's response type: a marker only; no sign-in service.
package com.google.android.gms.internal.firebase_auth_api;

public interface zzahh {
}
