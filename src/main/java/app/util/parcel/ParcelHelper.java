package app.util.parcel;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import app.ads.AdManager;
import app.util.geometry.Vector2;
import matrix.exception.NullArgumentException;
import mkisly.card.game.fenlelia.R;
import ui.dialog.BaseDialog;
import ui.dialog.DoubleButtonDialog;
import ui.dialog.SkinManager;

/**
 * Static helpers shared by the game, the menu and the renderer.
 */
public class ParcelHelper {

    /** Application context used to look up string resources. */
    public static Context context;

    private static final Random random = new Random();

    /** A random number between min and max, both inclusive. */
    public static int randomInt(int min, int max) {
        // max - min + 1 must be positive: min above max, or a range too wide for int, throws
        // IllegalArgumentException. Example: randomInt(1, 6) returns 1 to 6.
        return min + random.nextInt(max - min + 1);
    }

    public static void logInfo(String message) {
        Log.i("Fenlelia", message);
    }

    public static String getStringResource(int resId) {
        // context must be set before the first call, or this throws NullPointerException.
        return context.getString(resId);
    }

    /** True when value lies strictly between low and high. */
    public static boolean isInOpenRange(float value, float low, float high) {
        return value > low && value < high;
    }

    /** Rotates point around origin by the given angle in degrees, in place. */
    public static void rotatePoint(Vector2 point, Vector2 origin, float degrees) {
        // Example: point (1, 0) turned about (0, 0) by 90 degrees becomes about (0, 1); float
        // rounding leaves a tiny x.
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float dx = point.x - origin.x;
        float dy = point.y - origin.y;
        point.x = origin.x + dx * cos - dy * sin;
        point.y = origin.y + dx * sin + dy * cos;
    }

    /** Text of a raw resource, e.g. a shader source. */
    public static String readRawResource(Context context, int resId) {
        StringBuilder text = new StringBuilder();
        // Lines are decoded in the platform default charset, and every line, including the last,
        // ends with a newline.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(resId)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            // Wrapped unchecked so callers need no throws clause.
            throw new RuntimeException("Could not read resource " + resId, e);
        }
        return text.toString();
    }

    /** Compiles a shader of the given GL type; returns its id, or 0 when compiling failed. */
    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // The failed shader is deleted here, so callers must check for 0 and not delete it again.
        if (status[0] == 0) {
            Log.w("ShaderHelper", "Compiling shader failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Stable sort, so equal keys keep their order. */
    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        Collections.sort(list, comparator);
    }

    public static void deleteTexture(int textureId) {
        // Deletes one texture; GL ignores 0 and names that are not textures.
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }

    public static String serializeToHex(Serializable value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before toByteArray, so all buffered bytes are flushed into it.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            // Two lowercase hex digits per byte; example: byte -1 gives ff.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public static Object deserializeHex(String hex) throws IOException, ClassNotFoundException {
        // With an odd length the last character is dropped; a pair that is not hex throws
        // NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Example: "ff" parses to 255, which the cast turns into byte -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }

    /** Expands nested arrays into one flat array. */
    public static Object[] flatten(Object[] array) {
        List<Object> list = new ArrayList<>();
        if (array != null) {
            for (Object o : array) {
                // Nested Object arrays of any depth are expanded in order. A null element is kept,
                // a null array gives an empty result, and a primitive array such as int[] stays
                // one element.
                if (o instanceof Object[]) {
                    for (Object inner : flatten((Object[]) o)) {
                        list.add(inner);
                    }
                } else {
                    list.add(o);
                }
            }
        }
        return list.toArray();
    }

    public static void requireNonNull(Object o) {
        if (o == null) {
            throw new NullArgumentException();
        }
    }

    // ---- main menu ----

    /** The ad manager of the app, created on first use. */
    public static AdManager getAdManager() {
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        return AdManager.instance;
    }

    /** The joke dialog: share button on the left, the next action on the right. */
    public static void showJokeDialog(Activity activity, String joke, View.OnClickListener share, View.OnClickListener next) {
        // Skin 0 picks the first background; any other skin gets the second.
        int backgroundId = SkinManager.getSkin() == 0 ? R.drawable.bkg_control_tale_2 : R.drawable.bkg_control_classic_3;
        DoubleButtonDialog dialog = new DoubleButtonDialog(activity, backgroundId);
        dialog.setTitleAndMessage(activity.getString(R.string.app_name), joke);
        dialog.setButton(R.id.dialogButtonA, R.string.term_button_share, share);
        dialog.setButton(R.id.dialogButtonB, R.string.term_button_next, next);
        BaseDialog.showIfActive(activity, dialog);
    }
}
