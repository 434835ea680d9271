// Stand-in for a Firebase database SDK internal, as far as the decompiled classes importing it need: a(token)
// gives the remote form of a request token (0 for none).
package com.google.firebase.database.connection.idl;

public class IPersistentConnectionImpl {
    public static long a(Long token) {
        return token == null ? 0L : token;
    }
}
