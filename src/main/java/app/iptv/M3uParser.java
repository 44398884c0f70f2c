/*
 * Parses M3U playlist text into Channel objects on a coroutine. Each #EXTINF line sets the pending
 * name, logo and group. The next non-comment line is taken as the stream URL and becomes one
 * Channel with those values, after which they reset. Blank lines and other lines that start with #
 * are skipped.
 */
package app.iptv;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;
import p3.SharedFunctions;
import model.Channel;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class M3uParser extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectRef $content;

    public M3uParser(ObjectRef objectRef, Continuation continuation) {
        super(2, continuation);
        this.$content = objectRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((M3uParser) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new M3uParser(this.$content, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The text is read through the ObjectRef when the block runs, so it must hold a non-null
        // string by then.
        List lines = StringsKt.lines((String) this.$content.element);
        ArrayList arrayList = new ArrayList();
        String name = null;
        String logo = null;
        String group = null;
        for (Object line : lines) {
            String string = StringsKt.trim((String) line).toString();
            if (string.length() != 0) {
                if (StringsKt.startsWith(string, "#EXTINF", true)) {
                    String tvgName = SharedFunctions.extractAttribute(string, "tvg-name");
                    // When tvg-name yields null, the title is the text after the last comma, or
                    // the whole line if it has none: "#EXTINF:-1,News 24" gives "News 24", and
                    // "#EXTINF:-1,Sport, HD" gives "HD".
                    CharSequence afterComma = StringsKt.substringAfterLast(string, ',', string);
                    String string2 = StringsKt.trim(afterComma).toString();
                    name = tvgName == null ? string2.length() != 0 ? string2 : null : tvgName;
                    group = SharedFunctions.extractAttribute(string, "group-title");
                    logo = SharedFunctions.extractAttribute(string, "tvg-logo");
                } else if (!StringsKt.startsWith(string, "#", false)) {
                    if (name == null) {
                        name = StringsKt.substringAfterLast(string, '/', string);
                    }
                    arrayList.add(new Channel(name, string, logo, group));
                    // Attributes apply only to the next URL line
                    name = null;
                    logo = null;
                    group = null;
                }
            }
        }
        return arrayList;
    }
}
