package com.lanlatra.basic.bean;

import com.lanlatra.basic.global.GlobalConfig;

/**
 * The signed-in user, kept in GlobalConfig; the login flow puts it there, and a user with id 0
 * when the user signs out.
 */
public final class User {

    private final long id;
    private final long userId;
    private final String nickname;
    private final String avatar;

    public User(long id, long userId, String nickname, String avatar) {
        this.id = id;
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    /** The signed-in user, or null when no one is signed in. */
    public static User getInstance() {
        User user = GlobalConfig.getInstance().get(User.class);
        // Signed in only with an id above 0; the id-0 user and a missing entry both read as signed
        // out.
        return user != null && user.id > 0 ? user : null;
    }

    public static boolean isLogin() {
        // Reads GlobalConfig on every call, so a sign-out shows at once.
        return getInstance() != null;
    }

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
