/*
 * Returns an immutable empty list whatever MediaPeriod and list are passed; neither argument is
 * read.
 */
package player;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class TrackListFactory {

    public static List emptyTrackList(MediaPeriod mediaPeriod, List list) {
        return Collections.emptyList();
    }
}
