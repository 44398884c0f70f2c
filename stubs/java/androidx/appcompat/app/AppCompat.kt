// The androidx.appcompat.app names UpdateChecker imports, for the stand-ins that serve them (i.HostActivity, i.ChannelDialog).
package androidx.appcompat.app

typealias AppCompatActivity = i.HostActivity
typealias AlertDialog = i.ChannelDialog
