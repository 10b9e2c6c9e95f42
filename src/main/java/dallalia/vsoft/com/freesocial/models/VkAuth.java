/*
 * Holds one VK session's values, set once in the constructor, with value equality.
 */
package dallalia.vsoft.com.freesocial.models;

import java.util.Objects;

/**
 * A VK session: access token, user id and expiry. Equal when all three are.
 */
public class VkAuth {
    private String accessToken;
    private String userId;
    private long expiresIn;

    public VkAuth(String accessToken, String userId, long expiresIn) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.expiresIn = expiresIn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VkAuth)) return false;
        VkAuth other = (VkAuth) o;
        // Objects.equals treats two null tokens or ids as equal, so sessions with missing values
        // still compare.
        return expiresIn == other.expiresIn
                && Objects.equals(accessToken, other.accessToken)
                && Objects.equals(userId, other.userId);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal sessions hash alike.
        return Objects.hash(accessToken, userId, expiresIn);
    }
}
