// Stand-in for Firebase In-App Messaging's component registrar, reached by the app's merged CallbackAdapter
// as FirebaseInAppMessagingRegistrar.a(registrar, container). There is no in-app messaging here: it gives null.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessagingRegistrar {
    public FirebaseInAppMessagingRegistrar() {
    }

    public static Object a(FirebaseInAppMessagingRegistrar registrar, Object container) {
        return null;
    }
}
