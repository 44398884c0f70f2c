/*
 * One click handler class that serves three callers, chosen by kind. Kind 0 opens PlayerActivity
 * for a channel row, passing normalized URLs and names for every channel plus the clicked index.
 * Kind 1 opens an external link for a short key from PhotoActivity. Any other kind runs a deferred
 * download action and then closes its dialog. The types of data and extra depend on kind, so the
 * constructor arguments must match the kind.
 */
package app.channels;

import app.iptv.DeferredDownloadAction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import com.garvador.garvador.PhotoActivity;
import com.garvador.garvador.PlayerActivity;

import i.ChannelDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import model.Channel;

import playback.PlaybackEvents;

import kotlin.text.StringsKt;

public final class ChannelClickListener implements View.OnClickListener {
    /**
     * 0 expects a ChannelViewHolder and ChannelAdapter, 1 a String key and PhotoActivity, any
     * other value a DeferredDownloadAction and ChannelDialog.
     */
    public final int kind;
    public final Object data;
    public final Object extra;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) this.data;
                int position = channelViewHolder.getBindingPosition();
                // -1 means the holder has no current position, so the click is ignored.
                if (position != -1) {
                    ChannelAdapter channelAdapter = (ChannelAdapter) this.extra;
                    List list = channelAdapter.items;
                    // One URL is built per channel, and empty URLs stay in the list so that
                    // indices line up with names and with the clicked position.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        String url = StringsKt.trim(((Channel) it.next()).url).toString();
                        if (url.length() != 0) {
                            url = StringsKt.replace(url, " ", "%20", false);
                            Pattern compile = Pattern.compile("^(https?://[^/]+)//+");
                            Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                            url = compile.matcher(url).replaceAll("$1/");
                            Intrinsics.checkNotNullExpressionValue(url, "replaceAll(...)");
                        }
                        arrayList.add(url);
                    }
                    ArrayList urls = new ArrayList(arrayList);
                    List list2 = channelAdapter.items;
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        arrayList3.add(((Channel) it2.next()).name);
                    }
                    ArrayList names = new ArrayList(arrayList3);
                    // getOrNull falls back to an empty string when the position is past the end of
                    // either list.
                    String str = (String) CollectionsKt.getOrNull(urls, position);
                    if (str == null) {
                        str = "";
                    }
                    String str2 = (String) CollectionsKt.getOrNull(names, position);
                    String str3 = str2 != null ? str2 : "";
                    // A blank URL shows a toast and opens nothing.
                    if (StringsKt.isBlank(str)) {
                        Toast.makeText(view.getContext(), "Ссылка канала пустая", 0).show();
                    } else {
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        // The open event is recorded before the activity start, so it is logged
                        // even when the start fails.
                        PlaybackEvents.channelOpened(context, str3);
                        try {
                            Context context2 = view.getContext();
                            int i = PlayerActivity.INIT_FLAG;
                            Context context3 = view.getContext();
                            Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                            Intent intent = new Intent(context3, (Class<?>) PlayerActivity.class);
                            // The player gets the full lists and an index, not only the clicked
                            // channel.
                            intent.putStringArrayListExtra("extra_urls", urls);
                            intent.putStringArrayListExtra("extra_names", names);
                            intent.putExtra("extra_index", position);
                            context2.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(view.getContext(), "Не удалось открыть канал", 0).show();
                        }
                    }
                }
                return;
            case 1:
                String str4 = (String) this.data;
                int i2 = PhotoActivity.INIT_FLAG;
                int hashCode = str4.hashCode();
                // The key is matched by hash and then confirmed with equals; any key other than
                // "telegram", "donat" or "dev" leaves str4 null, and nothing opens.
                if (hashCode != -1360467711) {
                    if (hashCode != 95767734) {
                        if (hashCode != 99349 || !str4.equals("dev")) {
                            str4 = null;
                        } else {
                            str4 = "https://chat.example/dev";
                        }
                    } else if (!str4.equals("donat")) {
                        str4 = null;
                    } else {
                        str4 = "https://links.example/donate";
                    }
                } else if (!str4.equals("telegram")) {
                    str4 = null;
                } else {
                    str4 = "https://chat.example/news";
                }
                if (str4 != null) {
                    PhotoActivity photoActivity = (PhotoActivity) this.extra;
                    // ACTION_VIEW lets the system choose the app that handles the link.
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse(str4));
                    photoActivity.startActivity(intent2);
                    return;
                }
                return;
            // The deferred action runs first, and the dialog is dismissed after it returns.
            default:
                ((DeferredDownloadAction) this.data).invoke();
                ((ChannelDialog) this.extra).dismiss();
                return;
        }
    }

    /**
     * The argument order is data, kind, extra, which differs from the field order.
     */
    public ChannelClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.data = obj;
        this.extra = obj2;
    }
}
