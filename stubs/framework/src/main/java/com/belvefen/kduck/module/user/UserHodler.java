// Stand-in for the platform framework's holder of the signed-in user. Sign-in is not rebuilt: the
// user is the one whose id a request carries in its X-User-Id header (see SignInFilter).
package com.belvefen.kduck.module.user;

import com.belvefen.kduck.module.user.service.User;

public final class UserHodler {

    private static final ThreadLocal<User> CURRENT = new ThreadLocal<>();

    private UserHodler() {
    }

    public static void setUser(User user) {
        if (user == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(user);
        }
    }

    public static User getUser() {
        return CURRENT.get();
    }

    public static String getUserId() {
        User user = CURRENT.get();
        return user == null ? null : user.getUserId();
    }

    public static String getUserName() {
        User user = CURRENT.get();
        return user == null ? null : user.getUserName();
    }
}
