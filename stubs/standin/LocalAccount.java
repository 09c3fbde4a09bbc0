// Stand-in support (no library): the local account that the Google Sign-In and Facebook Login
// stand-ins answer with (setting signin.account / SIGNIN_ACCOUNT, "email" or "email|Display Name",
// optionally "|photo url"), carried in an unsigned JWT-style token that the Firebase Auth
// stand-in reads back, and the ids derived from it.
package standin;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class LocalAccount {

    public static final String DEFAULT_ACCOUNT = "collector@example.com|Collector";
    /** A one-pixel grey PNG, the picture of an account whose setting names none. */
    public static final String DEFAULT_PHOTO_URL = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGOYBwAAoACfz3DXOgAAAABJRU5ErkJggg==";

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    public final String email;
    public final String displayName;
    public final String photoUrl;

    public LocalAccount(String email, String displayName, String photoUrl) {
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    /** The account of the signin.account setting. */
    public static LocalAccount fromSetting() {
        return parse(Settings.get("signin.account", "SIGNIN_ACCOUNT", DEFAULT_ACCOUNT));
    }

    /** Reads "email", "email|Display Name" or "email|Display Name|photo url". */
    public static LocalAccount parse(String setting) {
        String[] parts = setting.split("\\|", 3);
        String email = parts[0].trim();
        String name = parts.length > 1 && !parts[1].trim().isEmpty() ? parts[1].trim() : email.split("@")[0];
        String photo = parts.length > 2 && !parts[2].trim().isEmpty() ? parts[2].trim() : DEFAULT_PHOTO_URL;
        return new LocalAccount(email, name, photo);
    }

    /** An unsigned JWT ("alg": "none") whose claims are the account issued by {@code issuer}. */
    public String toToken(String issuer) {
        try {
            JSONObject claims = new JSONObject()
                    .put("iss", issuer)
                    .put("sub", numericId(issuer, email))
                    .put("email", email)
                    .put("name", displayName)
                    .put("picture", photoUrl)
                    .put("iat", System.currentTimeMillis() / 1000);
            return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account in a token made by {@link #toToken}, or null when the token is not one. */
    public static LocalAccount fromToken(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], FLAGS), StandardCharsets.UTF_8));
            String email = claims.optString("email", "");
            if (email.isEmpty()) {
                return null;
            }
            return new LocalAccount(email, claims.optString("name", null), claims.optString("picture", null));
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A 28-character id like a Firebase uid, the same for the same provider and email every time. */
    public static String uid(String provider, String email) {
        byte[] hash = sha256(provider + ":" + email.toLowerCase(Locale.ROOT));
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) {
            uid.append(ALPHABET.charAt((hash[i] & 0xff) % ALPHABET.length()));
        }
        return uid.toString();
    }

    /** A 21-digit id like a provider's own account id, the same for the same provider and email every time. */
    public static String numericId(String provider, String email) {
        byte[] hash = sha256("id:" + provider + ":" + email.toLowerCase(Locale.ROOT));
        StringBuilder id = new StringBuilder("1");
        for (int i = 0; i < 20; i++) {
            id.append((hash[i] & 0xff) % 10);
        }
        return id.toString();
    }

    public static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), FLAGS);
    }
}
