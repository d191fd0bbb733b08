// The home screen's composable bodies, called from the lambda classes MainActivity composes (HomeScreen, SettingsBody, ...).
package unnamed

import android.content.SharedPreferences
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.ralrefen.skylight.android.MainActivity

object HomeUi {
    /**
     * Title slots kept as composable lambdas, so Java can pass them wherever a composable slot is
     * expected.
     */
    @JvmField val FAILURE_TITLE: @Composable () -> Unit = { Text("Couldn't connect") }
    @JvmField val WAIT_TITLE: @Composable () -> Unit = { Text("Private Connection") }
    @JvmField val SETTINGS_TITLE: @Composable () -> Unit = { Text("Settings") }

    /** The activity's root: the theme around MainActivity.Content. */
    @JvmStatic @Composable
    fun app(activity: MainActivity) =
        MaterialTheme(if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) { activity.Content(currentComposer, 0) }

    @JvmStatic @Composable
    fun text(text: String) = Text(text)

    /**
     * A text-only button; onClick runs on every tap.
     */
    @JvmStatic @Composable
    fun button(label: String, onClick: () -> Unit) = TextButton(onClick) { Text(label) }

    /**
     * Settings only ever sets showSettings to true here, so whatever shows the settings must set
     * it back to false.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic @Composable
    fun topBar(showSettings: MutableState<Boolean>) =
        TopAppBar({ Text("Farwink") }, actions = { TextButton({ showSettings.value = true }) { Text("Settings") } })

    /**
     * The address or host-id field with its Connect action, then the saved, nearby and
     * private-network computers, each a MainActivity.ComputerRow.
     */
    @JvmStatic @Composable
    fun home(padding: PaddingValues, onConnect: (ComputerRecord) -> Unit, query: MutableState<String>,
             nearby: State<List<LocalComputerInfo>>, saved: MutableState<List<ComputerRecord>>, peers: State<List<PeerInfo>>,
             peersVersion: IntState, store: SettingsStore, activity: MainActivity) {
        peersVersion.intValue // read, so a private-network status change recomposes the lists
        // Blank input, such as "  ", does nothing; anything else is passed to findComputer
        // untrimmed, so " pc " is looked up with its spaces. The Go key and the button share this.
        val connect = { if (query.value.isNotBlank()) onConnect(store.findComputer(query.value)) }
        // A saved record with the same host id, else a new one (id, pinned key and time defaulted).
        val record = { hostId: String, name: String, address: String ->
            saved.value.firstOrNull { hostId.isNotEmpty() && it.hostId == hostId } ?: ComputerRecord(null, name, address, hostId, 49)
        }
        // Only visible rows are composed; the Scaffold's padding keeps the content clear of its
        // bars.
        LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The address row is always the first item, even when every list is empty.
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the field the row's width left over after the button.
                    OutlinedTextField(query.value, { query.value = it }, Modifier.weight(1f), label = { Text("Address or host ID") },
                        singleLine = true, keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
                        keyboardActions = KeyboardActions(onGo = { connect() }))
                    Button(connect, Modifier.padding(start = 8.dp)) { Text("Connect") }
                }
            }
            // The hint shows only when all three lists are empty, which is also when section adds
            // nothing.
            if (saved.value.isEmpty() && nearby.value.isEmpty() && peers.value.isEmpty()) {
                item { Text("No computers yet. Enter an address or a 9-digit host ID above.") }
            }
            // Saved computers come first, in stored order. One is online when a nearby computer
            // has its non-empty host id, or an online peer matches that id or its address; e.g. a
            // record without a host id counts as online while a peer at its address is.
            section("Saved computers", saved.value) { computer ->
                val online = nearby.value.any { computer.hostId.isNotEmpty() && it.id == computer.hostId } ||
                    peers.value.any { it.online && (computer.hostId.isNotEmpty() && it.deviceId == computer.hostId || it.address == computer.address) }
                // Drops every saved record whose id equals this one's, saves the rest as a new
                // ArrayList, then updates the state so the list recomposes from what was saved.
                val remove = {
                    val rest = saved.value.filter { it.id != computer.id }
                    store.saveComputers(ArrayList(rest))
                    saved.value = rest
                }
                // Only saved rows get a menu, whose single item runs remove.
                activity.ComputerRow(computer.name, computer.address, online, { onConnect(computer) }, listOf("Remove" to remove), currentComposer, 0)
            }
            // Nearby rows always show as online and have no menu; a tap goes through record,
            // reusing a saved record with the same host id.
            section("Nearby", nearby.value) { info ->
                activity.ComputerRow(info.name, info.host, true, { onConnect(record(info.id, info.name, info.host)) }, emptyList<Any>(), currentComposer, 0)
            }
            // Peer rows show the peer's own online flag; a tap goes through record in the same
            // way.
            section("Private network", peers.value) { peer ->
                activity.ComputerRow(peer.hostName, peer.address, peer.online,
                    { onConnect(record(peer.deviceId, peer.hostName, peer.address)) }, emptyList<Any>(), currentComposer, 0)
            }
        }
    }

    private fun <T> LazyListScope.section(title: String, list: List<T>, row: @Composable (T) -> Unit) {
        // An empty list adds nothing, so no heading appears without rows.
        if (list.isEmpty()) return
        item { heading(title) }
        // One item per element, in list order; no key is given, so items are keyed by position.
        items(list) { row(it) }
    }

    /**
     * A computer row's card content; online adds the Online label, items are its menu's (label, action)
     * pairs, shown under the row while expanded.
     */
    @JvmStatic @Composable
    fun computerRow(online: Boolean, items: List<Pair<String, () -> Unit>>, title: String, subtitle: String, expanded: MutableState<Boolean>) =
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // Title and subtitle, then the Online label and menu button at the row's end, with the
            // menu's items in a second row below.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text the leftover width, pushing the label and button to
                // the end.
                Column(Modifier.weight(1f)) {
                    Text(title, style = MaterialTheme.typography.titleMedium)
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                if (online) Text("Online", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
                // The menu button appears only when there are items, and each tap flips expanded.
                if (items.isNotEmpty()) TextButton({ expanded.value = !expanded.value }) { Text("⋮") }
            }
            if (expanded.value) Row {
                // expanded is set false before the action runs, so the menu is already closed even
                // if the action throws.
                for ((label, action) in items) TextButton({ expanded.value = false; action() }) { Text(label) }
            }
        }

    /** The password or one-time-code prompt; submit connects, as the dialog's Connect button does. */
    @JvmStatic @Composable
    fun connectBody(activity: MainActivity, name: String, hasCode: Boolean, code: MutableState<String>, remember: MutableState<Boolean>,
                    submit: () -> Unit) = Column {
        // hasCode chooses the prompt, label, masking and keyboard together.
        Text(if (hasCode) "Enter the one-time code shown on $name." else "Enter the password for $name.")
        // Every edit goes straight into code; a code shows in clear on a number keyboard, while a
        // password is masked with a password keyboard, and Done runs submit.
        OutlinedTextField(code.value, { code.value = it }, Modifier.padding(top = 8.dp), label = { Text(if (hasCode) "Code" else "Password") },
            singleLine = true, visualTransformation = if (hasCode) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = if (hasCode) KeyboardType.NumberPassword else KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { submit() }))
        // The remember switch is offered only for passwords; with a code, remember keeps whatever
        // value it already had.
        if (!hasCode) activity.SettingRow("Remember password", remember.value, { checked: Boolean -> remember.value = checked }, currentComposer, 0)
    }

    /** Quality, resolution and frame rate choices, the clipboard and match-screen switches, and the Private Connection card. */
    @JvmStatic @Composable
    fun settingsBody(activity: MainActivity, store: SettingsStore, quality: MutableState<QualityOption>, resolution: MutableState<Int>,
                     clipboard: MutableState<Boolean>, frameRate: MutableState<Int>, matchScreen: MutableState<Boolean>) =
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The store's delegate must be a SharedPreferences, or composing the body throws
            // ClassCastException.
            val prefs = store.delegate as SharedPreferences
            heading("Quality")
            // Each choice sets its state first, so the radio buttons update at once, then saves
            // through the store; the resolution and frame rate rows do the same.
            for (option in QualityOption.values()) choice(option.label, quality.value == option) { quality.value = option; store.setQuality(option) }
            heading("Resolution")
            // Value 0 is labelled Automatic and the others match their labels, e.g. 1080 for
            // 1080p.
            for ((value, label) in listOf(0 to "Automatic", 720 to "720p", 1080 to "1080p", 1440 to "1440p")) {
                choice(label, resolution.value == value) { resolution.value = value; store.setResolution(value) }
            }
            heading("Frame rate")
            // Only 30, 60 and 120 are offered, so a stored rate outside these leaves no button
            // selected.
            for (fps in listOf(30, 60, 120)) choice("$fps fps", frameRate.value == fps) { frameRate.value = fps; store.setFrameRate(fps) }
            // The two switches write the "clipboard" and "matchScreen" keys directly rather than
            // through the store; apply saves in the background.
            activity.SettingRow("Share clipboard", clipboard.value,
                { on: Boolean -> clipboard.value = on; prefs.edit().putBoolean("clipboard", on).apply() }, currentComposer, 0)
            activity.SettingRow("Match this screen's resolution", matchScreen.value,
                { on: Boolean -> matchScreen.value = on; prefs.edit().putBoolean("matchScreen", on).apply() }, currentComposer, 0)
            // The card reads PrivateNet's fields; reading the home screen's status version (the third part of
            // its statusListener) and forcing the card (changed = 1) compose it again on each status change.
            (activity.farwinkApp.privateNet.statusListener?.third as? IntState)?.intValue
            activity.PrivateNetStatus(currentComposer, 1)
        }

    /**
     * Section title style shared by the home lists and the settings groups, with 8dp above.
     */
    @Composable
    private fun heading(text: String) = Text(text, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)

    /**
     * The whole row is clickable and the radio button runs the same onClick, so a tap on the label
     * or the button selects alike.
     */
    @Composable
    private fun choice(label: String, selected: Boolean, onClick: () -> Unit) =
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected, onClick)
            Text(label)
        }
}
