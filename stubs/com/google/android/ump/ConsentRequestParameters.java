// Stand-in for Google's User Messaging Platform ConsentRequestParameters: an empty request; nothing is sent.
package com.google.android.ump;

public class ConsentRequestParameters {
    public ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder() {
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
