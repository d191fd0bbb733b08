/*
 * Implements one Compose lambda class whose invoke runs one of four composable bodies, chosen by
 * the $kind byte set at construction, using the four captured objects as that body's inputs. Kind
 * 0 sets up a subcompose-based lazy layout with an item factory, a reuse policy and optional
 * prefetching. Kind 1 builds the private connection settings panel from a PrivateNet and two text
 * states. Kind 2 emits one context menu item, and every other kind returns a cursor-drawing
 * modifier for a text field. Each body pairs rememberedValue with updateRememberedValue in a fixed
 * order and wraps conditional parts in replace groups, so the composer's slots line up across
 * recompositions.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.SubcomposeLayoutKt;
import androidx.compose.ui.layout.SubcomposeLayoutState;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.text.TextStyle;

import com.ralrefen.skylight.android.MainActivity;
import com.ralrefen.skylight.android.PrivateNet;
import com.ralrefen.skylight.android.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class ComposeLambda implements Function3 {
    /**
     * Selects the switch branch in invoke: 0, 1 and 2 have their own branches, and any other value
     * falls to the cursor modifier branch.
     */
    public final byte $kind;
    /**
     * Captured inputs whose types depend on $kind; invoke casts them, so objects of the wrong type
     * for a kind fail with ClassCastException when invoked.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Builds a kind 2 lambda: labelText produces the item label, while content and onClick are
     * passed straight to the menu item.
     */
    public ComposeLambda(Function2 labelText, Object host, Function3 content, Function0 onClick) {
        this.$kind = (byte) 2;
        this.primary = labelText;
        this.secondary = host;
        this.tertiary = content;
        this.quaternary = onClick;
    }

    /**
     * General constructor where the caller supplies the kind directly, for example b2 = 0 for the
     * lazy layout branch or 3 for the cursor branch, and must pass objects matching that branch's
     * casts.
     */
    public ComposeLambda(Object obj, Object obj2, Object obj3, Object obj4, byte b2) {
        this.$kind = b2;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
        this.quaternary = obj4;
    }

    /**
     * Kinds 0 to 2 return Unit, and the default branch returns a Modifier; obj2 is the Composer in
     * every branch, obj3 is the changed-flags Integer in kinds 1 and 2, and kind 1 ignores obj.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier baseModifier = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        // Sentinel returned by rememberedValue for a slot never written; each "== empty" test
        // below creates its value on the first composition.
        Object empty = Composer.Companion.getEmpty();
        switch ($kind) {
            case 0: {
                LazyLayoutPrefetchState drawerState = (LazyLayoutPrefetchState) primary;
                Modifier modifier = (Modifier) secondary;
                MeasurePolicy measurePolicy = (MeasurePolicy) tertiary;
                MutableState mutableState = (MutableState) quaternary;
                SaveableStateHolder owner = (SaveableStateHolder) obj;
                Composer composer = (Composer) obj2;
                // First remembered slot: the item content factory is built from the owner and a
                // bridge over mutableState. No key is checked, so it is not rebuilt when the owner
                // changes.
                Object factoryValue = composer.rememberedValue();
                if (factoryValue == empty) {
                    factoryValue = new ItemContentFactory(owner, new Bridge(mutableState, (byte) 3));
                    composer.updateRememberedValue(factoryValue);
                }
                ItemContentFactory factory = (ItemContentFactory) factoryValue;
                Object holderValue = composer.rememberedValue();
                if (holderValue == empty) {
                    // Second slot: the layout state wraps a reuse policy built from the factory
                    // remembered just above.
                    holderValue = new SubcomposeLayoutState(new ItemReusePolicy(factory));
                    composer.updateRememberedValue(holderValue);
                }
                SubcomposeLayoutState stateHolder = (SubcomposeLayoutState) holderValue;
                // Prefetching is set up only when a prefetch state was captured; the else branch
                // opens and closes an empty group with a different key, so the two cases keep
                // distinct slot layouts.
                if (drawerState != null) {
                    composer.startReplaceGroup(1743490539);
                    composer.startReplaceGroup(887527095);
                    // FINGERPRINT is checked for null before comparing, so a missing value takes
                    // the view-based path.
                    String fingerprint = Build.FINGERPRINT;
                    Prefetcher prefetcher;
                    // Under Robolectric no view-backed scheduler is used.
                    if (fingerprint != null && fingerprint.equals("robolectric")) {
                        composer.startReplaceGroup(1345548711);
                        Object noopValue = composer.rememberedValue();
                        if (noopValue == empty) {
                            noopValue = new NoopPrefetcher();
                            composer.updateRememberedValue(noopValue);
                        }
                        prefetcher = (NoopPrefetcher) noopValue;
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1345729441);
                        // The current View is read from the composition local and passed to
                        // changed, so a new view forces the scheduler to be looked up again.
                        View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                        boolean viewChanged = composer.changed(view);
                        Object schedulerValue = composer.rememberedValue();
                        if (viewChanged || schedulerValue == empty) {
                            // The scheduler is cached as a view tag under
                            // compose_prefetch_scheduler, so every composition on the same view
                            // reuses one Prefetcher; a tag of another type is treated as absent
                            // and replaced.
                            Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                            Prefetcher existing;
                            if (tag instanceof Prefetcher) {
                                existing = (Prefetcher) tag;
                            } else {
                                existing = null;
                            }
                            if (existing == null) {
                                schedulerValue = new ViewPrefetcher(view);
                                view.setTag(R.id.compose_prefetch_scheduler, schedulerValue);
                            } else {
                                schedulerValue = existing;
                            }
                            // Stored even when taken from the tag, so the remembered slot stays in
                            // step with the view.
                            composer.updateRememberedValue(schedulerValue);
                        }
                        prefetcher = (Prefetcher) schedulerValue;
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                    // Effect keys: a change in the prefetch state, factory, layout state or
                    // prefetcher rebuilds the combiner and the disposable scheduler below.
                    Object[] keys = {drawerState, factory, stateHolder, prefetcher};
                    // Bitwise | rather than || makes sure changed runs for all four keys; each
                    // call advances the composer's change tracking, and skipping one would
                    // misalign later slots.
                    boolean changed = composer.changed(drawerState) | composer.changedInstance(factory)
                            | composer.changedInstance(stateHolder) | composer.changedInstance(prefetcher);
                    Object effectValue = composer.rememberedValue();
                    if (changed || effectValue == empty) {
                        Combiner combiner = new Combiner(drawerState, factory, stateHolder, prefetcher, (byte) 2);
                        composer.updateRememberedValue(combiner);
                        effectValue = combiner;
                    }
                    Function1 effect = (Function1) effectValue;
                    // The keys are copied and the array length is checked too, so a different
                    // number of keys also counts as a change; here the length is 4.
                    Object[] copiedKeys = Arrays.copyOf(keys, 4);
                    boolean keysChanged = composer.changed(copiedKeys.length);
                    for (Object key : copiedKeys) {
                        keysChanged |= composer.changed(key);
                    }
                    Object disposableValue = composer.rememberedValue();
                    // A new Scheduler wrapping the current effect replaces the remembered one
                    // whenever any key or the key count changes.
                    if (keysChanged || disposableValue == empty) {
                        composer.updateRememberedValue(new Scheduler(effect));
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1744076749);
                    composer.endReplaceGroup();
                }
                if (drawerState != null) {
                    // Attaches the prefetch state to the modifier chain as a leaf; the null check
                    // keeps the original modifier if then yields null.
                    Modifier withLeaf = modifier.then(new ModifierLeaf(drawerState));
                    if (withLeaf != null) {
                        modifier = withLeaf;
                    }
                }
                // The measure lambda is rebuilt when either the factory or the measure policy
                // changes, then handed to SubcomposeLayout together with the remembered layout
                // state.
                boolean policyChanged = composer.changed(factory) | composer.changed(measurePolicy);
                Object policyValue = composer.rememberedValue();
                if (policyChanged || policyValue == empty) {
                    policyValue = new MeasureLambda(factory, measurePolicy, (byte) 10);
                    composer.updateRememberedValue(policyValue);
                }
                SubcomposeLayoutKt.SubcomposeLayout(stateHolder, modifier, (Function2) policyValue, composer, 8, 0);
                return unit;
            }
            case 1: {
                Function2 setModifier = UiConstants.SET_MODIFIER;
                Function2 setKeyHash = UiConstants.SET_KEY_HASH;
                Function2 setLocals = UiConstants.SET_LOCALS;
                Function2 setMeasurePolicy = UiConstants.SET_MEASURE_POLICY;
                PrivateNet net = (PrivateNet) primary;
                MainActivity activity = (MainActivity) secondary;
                // The kind 1 constructor stores inputState in quaternary and messageState in
                // tertiary, which matches these reads.
                MutableState inputState = (MutableState) quaternary;
                State messageState = (MutableState) tertiary;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                Arrangement.Horizontal start = UiDefaults.START;
                Alignment.Vertical centerVertically = UiConstants.CENTER_VERTICALLY;
                // shouldExecute gets a flag computed from intValue and its lowest bit; when it
                // returns false, the whole panel is skipped by skipToGroupEnd at the end of this
                // branch.
                if (composer.shouldExecute((intValue & 0x11) != 16, intValue & 1)) {
                    // Layout nesting: a column padded by 16 holds a row, which holds a weighted
                    // column with the title and status. Each node is created when inserting and
                    // reused otherwise, then gets its measure policy, locals, key hash and
                    // modifier in that order.
                    Modifier padded = Layouts.padding(baseModifier, 16.0F);
                    MeasurePolicy boxPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
                    Modifier boxModifier = Materializer.materialize(composer, padded);
                    // Each startReusableNode in this panel must be matched by an endNode; the
                    // inner two opened here close at the paired endNode calls after the status
                    // text, and this outer one closes at the end of the branch.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    UiNodes.update(setMeasurePolicy, composer, boxPolicy);
                    UiNodes.update(setLocals, composer, boxLocals);
                    UiNodes.update(setKeyHash, composer, boxKeyHash);
                    // finishKeyHash comes right after the key hash update and before the modifier,
                    // the same sequence used for every node in this panel.
                    UiNodes.finishKeyHash(composer);
                    UiNodes.update(setModifier, composer, boxModifier);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 48);
                    int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowModifier = Materializer.materialize(composer, baseModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    UiNodes.update(setMeasurePolicy, composer, rowPolicy);
                    UiNodes.update(setLocals, composer, rowLocals);
                    UiNodes.update(setKeyHash, composer, rowKeyHash);
                    UiNodes.finishKeyHash(composer);
                    UiNodes.update(setModifier, composer, rowModifier);
                    // Weight 1 with fill true lets this column take the row's spare width beside
                    // nothing else.
                    Modifier weight = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
                    MeasurePolicy weightPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    int weightKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap weightLocals = composer.getCurrentCompositionLocalMap();
                    Modifier weightModifier = Materializer.materialize(composer, weight);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    UiNodes.update(setMeasurePolicy, composer, weightPolicy);
                    UiNodes.update(setLocals, composer, weightLocals);
                    UiNodes.update(setKeyHash, composer, weightKeyHash);
                    UiNodes.finishKeyHash(composer);
                    UiNodes.update(setModifier, composer, weightModifier);
                    Texts.text("Private Connection", null, 0L, 0L, FontWeights.TITLE, 0L, 0L, 0, false, 0, 0, null,
                            composer, 1572870, 262078);
                    String status;
                    // The status text is chosen top down, and the first matching case wins:
                    // disabled, running, error or starting, beta enrollment, and finally Tailscale
                    // sign-in.
                    if (!net.isPrivateNetworkEnabled()) {
                        status = "Off \u2014 only computers on this network.";
                    } else if (net.state.equals("Running")) {
                        List peers = net.peers;
                        int online;
                        // An empty peer list gives zero without iterating.
                        if (peers != null && peers.isEmpty()) {
                            online = 0;
                        } else {
                            Iterator iterator = peers.iterator();
                            online = 0;
                            while (iterator.hasNext()) {
                                PeerInfo peer = (PeerInfo) iterator.next();
                                // Counts only online peers whose deviceId has exactly 9
                                // characters; the pre-increment test throws ArithmeticException if
                                // the count wraps past Integer.MAX_VALUE. For example, two online
                                // peers with 9-character ids and one offline peer give online = 2.
                                if (peer.deviceId.length() == 9 && peer.online && ++online < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                        // With online = 2, this builds the status from "Connected · ", 2 and "
                        // computers online".
                        status = Strings.concat("Connected \u00b7 ", online, " computers online");
                    } else if (net.authUrl == null && !net.state.equals("NeedsLogin")) {
                        status = net.errorMessage;
                        if (status == null) {
                            status = "Starting\u2026";
                        }
                    } else if (net.getNetworkProvider().equals("beta")) {
                        status = "Enroll this device with the beta administrator.";
                    } else {
                        status = "Sign in to Tailscale to reach your computers from anywhere.";
                    }
                    TextStyle statusStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall();
                    Texts.text(status, null, Colors.mutedColor(composer), 0L, null, 0L, 0L,
                            0, false, 0, 0, statusStyle, composer, 0, 131066);
                    // Closes the weighted column and then the row opened above.
                    composer.endNode();
                    composer.endNode();
                    // The option rows sit inside one replace group so the loop's slots form a
                    // single block; the list always has the same three entries.
                    composer.startReplaceGroup(-637708365);
                    for (Pair option : (List<Pair>) CollectionsKt.listOf(new Pair[]{new Pair("off", "Off"),
                            new Pair("tailscale", "Tailscale"), new Pair("beta", "Skylight Beta")})) {
                        String key = (String) option.getFirst();
                        String label = (String) option.getSecond();
                        // Each option's select action is rebuilt when its key or the PrivateNet
                        // instance changes; the same action feeds both the row click and the radio
                        // button.
                        boolean selectChanged = composer.changed(key) | composer.changedInstance(net);
                        Object selectValue = composer.rememberedValue();
                        if (selectChanged || selectValue == empty) {
                            selectValue = new ActionLambda(key, net, inputState, messageState, (byte) 1);
                            composer.updateRememberedValue(selectValue);
                        }
                        Function0 select = (Function0) selectValue;
                        Modifier fillWidth = Sizes.FILL_WIDTH;
                        boolean clickChanged = composer.changed(select);
                        Object clickValue = composer.rememberedValue();
                        if (clickChanged || clickValue == empty) {
                            clickValue = new ClickLambda(select, (byte) 0);
                            composer.updateRememberedValue(clickValue);
                        }
                        // Makes the whole full-width row clickable, so tapping the label selects
                        // the option just as the radio does.
                        Modifier clickable = PanelParts.clickable(fillWidth, false, null, (Function0) clickValue, 15);
                        MeasurePolicy optionPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer, 48);
                        int optionKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap optionLocals = composer.getCurrentCompositionLocalMap();
                        Modifier optionModifier = Materializer.materialize(composer, clickable);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(ComposeUiNode.Companion.getConstructor());
                        } else {
                            composer.useNode();
                        }
                        UiNodes.update(setMeasurePolicy, composer, optionPolicy);
                        UiNodes.update(setLocals, composer, optionLocals);
                        UiNodes.update(setKeyHash, composer, optionKeyHash);
                        UiNodes.finishKeyHash(composer);
                        UiNodes.update(setModifier, composer, optionModifier);
                        // The effective provider is "off" whenever the private network is
                        // disabled, so a disabled network with provider "beta" selects the off
                        // row, while an enabled provider matching no key selects none.
                        boolean selected = (net.isPrivateNetworkEnabled() ? net.getNetworkProvider() : "off").equals(key);
                        boolean radioChanged = composer.changed(select);
                        Object radioValue = composer.rememberedValue();
                        if (radioChanged || radioValue == empty) {
                            radioValue = new ClickLambda(select, (byte) 1);
                            composer.updateRememberedValue(radioValue);
                        }
                        Controls.radioButton(selected, (Function0) radioValue, null, false, null, composer, 0);
                        Texts.text(label, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 262142);
                        // Closes this option's row node before the next iteration opens a new one.
                        composer.endNode();
                    }
                    composer.endReplaceGroup();
                    // Typography is read once, and its bodySmall style is reused for the help,
                    // note and footer texts below.
                    Typography typeScale = MaterialTheme.INSTANCE.getTypography(composer, 6);
                    Texts.text("Only one service runs at a time. Off stops both; nearby connections still work. Use the same service on both devices.",
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            typeScale.getBodySmall(), composer, 6, 131070);
                    // The enrollment field, submit button and note appear only when the effective
                    // provider is beta, using the same off-when-disabled rule as the radio
                    // selection.
                    if ((net.isPrivateNetworkEnabled() ? net.getNetworkProvider() : "off").equals("beta")) {
                        composer.startReplaceGroup(1706767487);
                        String value = (String) inputState.getValue();
                        Object setterValue = composer.rememberedValue();
                        // The setter is created once with no keys, so it keeps writing to the
                        // inputState captured on the first composition.
                        if (setterValue == empty) {
                            setterValue = new StateSetter(inputState, (byte) 10);
                            composer.updateRememberedValue(setterValue);
                        }
                        Controls.textField(value, (Function1) setterValue, null, false, null, PanelParts.FIELD_LABEL,
                                null, null, null, null, true, 0, 0, null, null, composer, 1572912, 12582912, 8257468);
                        boolean netChanged = composer.changedInstance(net);
                        Object submitValue = composer.rememberedValue();
                        // The submit action captures both text states and is rebuilt only when the
                        // PrivateNet instance changes.
                        if (netChanged || submitValue == empty) {
                            submitValue = new NetAction(net, inputState, messageState, (byte) 9);
                            composer.updateRememberedValue(submitValue);
                        }
                        Buttons.button((Function0) submitValue, null, false, null, null, null, null,
                                PanelParts.SUBMIT_BUTTON_CONTENT, composer, 805306368, 510);
                        Texts.text("Switching services preserves your Tailscale sign-in and beta enrollment.", null,
                                0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                                typeScale.getBodySmall(), composer, 6, 131070);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1707295076);
                        composer.endReplaceGroup();
                    }
                    // The message line is shown only for non-empty text; both branches open a
                    // group with a different key, and the shared endReplaceGroup after them closes
                    // whichever one was opened.
                    if (((String) messageState.getValue()).length() > 0) {
                        composer.startReplaceGroup(-637660998);
                        Texts.text((String) messageState.getValue(), null,
                                Colors.alertColor(composer), 0L, null, 0L, 0L, 0, false, 0,
                                0, null, composer, 0, 262138);
                    } else {
                        composer.startReplaceGroup(1707403204);
                    }
                    composer.endReplaceGroup();
                    String loginUrl = net.authUrl;
                    // An available login URL takes priority over the NeedsLogin sign-in button,
                    // and both need the private network enabled; otherwise an empty group keeps
                    // the slots balanced.
                    if (net.isPrivateNetworkEnabled() && loginUrl != null) {
                        composer.startReplaceGroup(1707497971);
                        UiNodes.spacer(composer, Sizes.height(baseModifier, 8.0F));
                        // The open action is rebuilt when the activity instance or the URL text
                        // changes, so a new URL gets a new action.
                        boolean openChanged = composer.changedInstance(activity) | composer.changed(loginUrl);
                        Object openValue = composer.rememberedValue();
                        if (openChanged || openValue == empty) {
                            openValue = new SwitchTask(activity, loginUrl, (byte) 17);
                            composer.updateRememberedValue(openValue);
                        }
                        Buttons.button((Function0) openValue, null, false, null, null, null, null,
                                Lambdas.composable(428181691, new NetContent(net, (byte) 4), composer), composer,
                                805306368, 510);
                        composer.endReplaceGroup();
                    } else if (net.isPrivateNetworkEnabled() && net.state.equals("NeedsLogin")) {
                        composer.startReplaceGroup(1707816372);
                        UiNodes.spacer(composer, Sizes.height(baseModifier, 8.0F));
                        boolean netChanged = composer.changedInstance(net);
                        Object signInValue = composer.rememberedValue();
                        if (netChanged || signInValue == empty) {
                            // The sign-in task is keyed only on the PrivateNet instance.
                            signInValue = new NetTask(net, (byte) 17);
                            composer.updateRememberedValue(signInValue);
                        }
                        Buttons.button((Function0) signInValue, null, false, null, null, null, null,
                                PanelParts.SIGN_IN_BUTTON_CONTENT, composer, 805306368, 510);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1707954756);
                        composer.endReplaceGroup();
                    }
                    // The footer follows the stored provider rather than the effective one, so a
                    // disabled network with provider beta still shows the beta footer.
                    String footer = net.getNetworkProvider().equals("beta")
                            ? "Experimental direct connections only; relays are disabled. Both devices require beta administrator approval. Some networks block direct connections."
                            : "Uses your own Tailscale account; sign in with the same account on your computers. Only Skylight uses it \u2014 your phone's other apps and connections aren't affected.";
                    TextStyle footerStyle = typeScale.getBodySmall();
                    long footerColor = Colors.mutedColor(composer);
                    Texts.text(footer, Layouts.paddingWithDefaults(baseModifier, 0.0F, 8.0F, 0.0F, 13), footerColor,
                            0L, null, 0L, 0L, 0, false, 0, 0, footerStyle, composer, 48, 131064);
                    // Closes the outer padded column, the first node opened in this branch.
                    composer.endNode();
                } else {
                    // When shouldExecute returns false, nothing is emitted and the composer jumps
                    // past this group's contents.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Function2 labelText = (Function2) primary;
                Function3 content = (Function3) tertiary;
                Function0 onClick = (Function0) quaternary;
                ContextMenuColors scope = (ContextMenuColors) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // When intValue & 6 is zero, the scope is compared here: 4 is added if it changed
                // and 2 otherwise. For example, 0 becomes 4 after a scope change.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(scope) ? 4 : 2;
                }
                // The updated flags decide through shouldExecute whether the item is emitted or
                // the group is skipped.
                if (composer.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                    // The label comes from calling labelText with the composer and flags 0; a
                    // blank result such as "" or only spaces throws IllegalStateException before
                    // anything is emitted.
                    String label = (String) labelText.invoke(composer, 0);
                    if (StringsKt.isBlank(label)) {
                        throw new IllegalStateException("Label must not be blank");
                    }
                    // The item is passed as enabled, and the flags are shifted left six places and
                    // masked with 0x380; with intValue 4, the value passed is 256.
                    ContextMenuUi_androidKt.ContextMenuItem(label, true, scope, Modifier.Companion, content, onClick, composer,
                            intValue << 6 & 0x380, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                CursorBrush brush = (CursorBrush) primary;
                FieldState fieldState = (FieldState) secondary;
                FieldValue fieldValue = (FieldValue) tertiary;
                long selection = fieldValue.selection;
                OffsetMap offsetMap = (OffsetMap) quaternary;
                Modifier modifier = (Modifier) obj;
                Composer composer = (Composer) obj2;
                composer.startReplaceGroup(-84507373);
                // The blink setting from the composition local keys the animation, so toggling it
                // replaces the CursorAnimation.
                boolean blinkEnabled = (Boolean) composer.consume(Locals.CURSOR_BLINK);
                boolean blinkChanged = composer.changed(blinkEnabled);
                Object animationValue = composer.rememberedValue();
                if (blinkChanged || animationValue == empty) {
                    animationValue = new CursorAnimation(blinkEnabled);
                    composer.updateRememberedValue(animationValue);
                }
                CursorAnimation animation = (CursorAnimation) animationValue;
                // brushSet is 0 when the brush color value equals 16 and 1 otherwise, and only 1
                // allows drawing.
                int brushSet = brush.colorValue == 16L ? 0 : 1;
                // The cursor is drawn only when the window and the field both have focus, the
                // selection is collapsed to one offset and brushSet is 1. Any failing condition
                // takes the empty group, and the result stays Modifier.Companion.
                if (((WindowInfo) composer.consume(CompositionLocalsKt.getLocalWindowInfo())).isWindowFocused()
                        && fieldState.isFocused() && TextRangeValue.isCollapsed(selection) && brushSet != 0) {
                    composer.startReplaceGroup(-707487962);
                    RichText text = fieldValue.text;
                    TextRangeValue range = new TextRangeValue(selection);
                    boolean animationChanged = composer.changedInstance(animation);
                    Object taskValue = composer.rememberedValue();
                    if (animationChanged || taskValue == empty) {
                        // The coroutine task is keyed on the animation instance alone.
                        taskValue = new CoroutineLambda(animation, null, (byte) 5);
                        composer.updateRememberedValue(taskValue);
                    }
                    Function2 task = (Function2) taskValue;
                    CoroutineContext context = composer.getApplyCoroutineContext();
                    // The effect runner is recreated with the composer's apply coroutine context
                    // whenever the text or the cursor range changes, even if the task is
                    // unchanged.
                    boolean keysChanged = composer.changed(text) | composer.changed(range);
                    Object runnerValue = composer.rememberedValue();
                    if (keysChanged || runnerValue == empty) {
                        runnerValue = new EffectRunner(context, task);
                        composer.updateRememberedValue(runnerValue);
                    }
                    EffectRunner runner = (EffectRunner) runnerValue;
                    // The drawer depends on all five inputs, and a change in any of them builds a
                    // new CursorDrawer.
                    boolean drawChanged = composer.changedInstance(animation) | composer.changedInstance(offsetMap)
                            | composer.changed(fieldValue) | composer.changedInstance(fieldState)
                            | composer.changed(brush);
                    Object drawValue = composer.rememberedValue();
                    if (drawChanged || drawValue == empty) {
                        CursorDrawer drawer = new CursorDrawer(animation, offsetMap, fieldValue, fieldState, brush);
                        composer.updateRememberedValue(drawer);
                        drawValue = drawer;
                    }
                    // The incoming modifier is decorated with the drawer function, and that
                    // decorated modifier becomes the result.
                    baseModifier = UiDefaults.decorate(modifier, (Function1) drawValue);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-705473241);
                    composer.endReplaceGroup();
                }
                // Closes the outer group opened at the start of this branch, after whichever inner
                // group ran has been closed.
                composer.endReplaceGroup();
                return baseModifier;
            }
        }
    }

    /**
     * Kind 1 constructor; messageState goes to tertiary and inputState to quaternary, which is the
     * reverse of the parameter order and what the kind 1 branch reads.
     */
    public ComposeLambda(PrivateNet net, MainActivity activity, MutableState inputState, MutableState messageState) {
        this.$kind = (byte) 1;
        this.primary = net;
        this.secondary = activity;
        this.quaternary = inputState;
        this.tertiary = messageState;
    }
}
