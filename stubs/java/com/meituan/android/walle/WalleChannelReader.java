// Stand-in for Walle's channel reader: the channel that the installed package carries in its APK
// Signing Block (pair id 0x71777777, JSON {"channel": ...}), else the default channel.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_PAIR_ID = 0x71777777;
    private static final int END_OF_CENTRAL_DIRECTORY = 0x06054b50;

    public static String getChannel(Context context, String defaultChannel) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String channel = new JSONObject(channelValue(apk)).optString("channel");
            // A missing or empty channel key gives the default here, whereas the library returns
            // its channel info's value as read: null or the empty string.
            return channel.isEmpty() ? defaultChannel : channel;
        } catch (IOException | JSONException | RuntimeException e) {
            return defaultChannel;
        }
    }

    /** The value of the channel pair in the signing block that stands before the central directory. */
    private static String channelValue(RandomAccessFile apk) throws IOException {
        int tailLength = (int) Math.min(apk.length(), 0xffff + 22);
        ByteBuffer tail = read(apk, apk.length() - tailLength, tailLength);
        int end = tailLength - 22;
        while (tail.getInt(end) != END_OF_CENTRAL_DIRECTORY) {
            end--;
        }
        long centralDirectory = tail.getInt(end + 16) & 0xffffffffL;
        ByteBuffer footer = read(apk, centralDirectory - 24, 24);
        if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) {
            throw new IOException("no APK Signing Block");
        }
        long blockSize = footer.getLong(0);
        ByteBuffer pairs = read(apk, centralDirectory - blockSize, (int) blockSize - 24);
        while (pairs.remaining() >= 12) {
            int valueLength = (int) pairs.getLong() - 4;
            int id = pairs.getInt();
            if (id == CHANNEL_PAIR_ID) {
                return new String(pairs.array(), pairs.position(), valueLength, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + valueLength);
        }
        throw new IOException("no channel in the APK Signing Block");
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
