/*
 * Creates a MediaCodec CryptoInfo pattern from a count of blocks to encrypt and a count to skip.
 */
package media;

import android.media.MediaCodec;

public abstract class CryptoPatterns {

    public static MediaCodec.CryptoInfo.Pattern createPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }
}
