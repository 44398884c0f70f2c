/*
 * Channel comparator that defers to a base comparator and breaks its ties with per-channel data
 * from MainActivity. Kind 0 uses popularityScore and any other kind uses lastViewedTime, each in
 * descending order.
 */
package app.iptv;

import com.garvador.garvador.MainActivity;

import java.util.Comparator;

import model.Channel;
import L0.Helpers;
import p3.SharedFunctions;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;
    public final Comparator $base;
    public final MainActivity this$0;

    public SortComparator(Comparator baseComparator, MainActivity mainActivity, int i) {
        this.kind = i;
        this.$base = baseComparator;
        this.this$0 = mainActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                int result = this.$base.compare(obj, obj2);
                // Ties go to the higher value first
                if (result == 0) {
                    // The arguments are swapped to get descending order: if a scores 5 and b
                    // scores 9, compareValues(9, 5) is positive, so b sorts before a.
                    result = ComparisonsKt.compareValues(Helpers.popularityScore(this.this$0, ((Channel) obj2).name), Helpers.popularityScore(this.this$0, ((Channel) obj).name));
                }
                return result;
            }
            default: {
                int result = this.$base.compare(obj, obj2);
                if (result == 0) {
                    // The same swap here puts the larger lastViewedTime first among ties.
                    result = ComparisonsKt.compareValues(Helpers.lastViewedTime(this.this$0, ((Channel) obj2).name), Helpers.lastViewedTime(this.this$0, ((Channel) obj).name));
                }
                return result;
            }
        }
    }
}
