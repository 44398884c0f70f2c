package app.iptv;

import java.util.ArrayList;
import java.util.List;

import Q2.Function2;
import K2.LambdaContinuation;
import I2.Continuation;
import Z2.CoroutineScope;
import E2.Unit;
import R2.ObjectRef;
import p3.SharedFunctions;
import B2.Channel;
import Y2.StringReplaceUtils;
import Y2.StringUtils;

public final class M3uParser extends LambdaContinuation implements Function2 {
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
        SharedFunctions.throwOnFailure(obj);
        List lines = StringUtils.lines((String) this.$content.element);
        ArrayList arrayList = new ArrayList();
        String name = null;
        String logo = null;
        String group = null;
        for (Object line : lines) {
            String string = StringUtils.trim((String) line).toString();
            if (string.length() != 0) {
                if (StringReplaceUtils.startsWith(string, "#EXTINF", true)) {
                    String tvgName = SharedFunctions.extractAttribute(string, "tvg-name");
                    CharSequence afterComma = StringUtils.afterLastChar(string, ',');
                    String string2 = StringUtils.trim(afterComma).toString();
                    name = tvgName == null ? string2.length() != 0 ? string2 : null : tvgName;
                    group = SharedFunctions.extractAttribute(string, "group-title");
                    logo = SharedFunctions.extractAttribute(string, "tvg-logo");
                } else if (!StringReplaceUtils.startsWith(string, "#", false)) {
                    if (name == null) {
                        name = StringUtils.afterLastChar(string, '/');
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
