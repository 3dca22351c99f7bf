// Stand-in for Firebase's FirebaseInstallations (served, but b(boolean) is hidden): installation id refresh.
package com.google.firebase.installations;

public class FirebaseInstallations {
    public void b(boolean forceRefresh) {
    }
}
