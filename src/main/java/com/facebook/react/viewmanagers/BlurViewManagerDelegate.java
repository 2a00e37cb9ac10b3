/*
 * Routes prop updates and commands for a native view to one concrete view manager, chosen by the
 * integer classId. setProperty switches first on classId and then on the prop name. It converts
 * the raw Object value (Boolean, Double, String, ReadableMap, ReadableArray, a color run through
 * ColorPropConverter, or a DynamicFromObject wrapper), supplies a per-prop default when the value
 * is null, and calls the matching typed setter. receiveCommand works the same way for named
 * commands, pulling arguments out of the ReadableArray by index. The constructor hands the manager
 * to the superclass, and each branch reads the inherited mBuilder field and casts it to the
 * manager type its classId implies. Prop names and classIds that no branch claims go to the
 * superclass implementation, but an unknown command name under a handled classId is dropped.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import androidx.core.app.NotificationCompat;

import com.danielsaraldi.reactnativeblurview.BlurViewManager;
import com.danielsaraldi.reactnativeblurview.ProgressiveMaskViewManager;
import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.DynamicFromObject;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.views.debuggingoverlay.DebuggingOverlayManager;
import com.facebook.react.views.drawer.ReactDrawerLayoutManager;
import com.facebook.react.views.modal.ReactModalHostManager;
import com.facebook.react.views.progressbar.ReactProgressBarViewManager;
import com.facebook.react.views.swiperefresh.SwipeRefreshLayoutManager;
import com.facebook.react.views.switchview.ReactSwitchManager;
import com.swmansion.gesturehandler.react.RNGestureHandlerButtonViewManager;
import com.swmansion.gesturehandler.react.RNGestureHandlerDetectorViewManager;
import com.swmansion.gesturehandler.react.RNGestureHandlerRootViewManager;
import com.swmansion.rnscreens.ScreenStackHeaderConfigViewManager;
import com.swmansion.rnscreens.ScreenStackHeaderSubviewManager;
import com.swmansion.rnscreens.ScreenStackViewManager;
import com.swmansion.rnscreens.ScreenViewManager;
import com.swmansion.rnscreens.SearchBarManager;
import com.swmansion.rnscreens.gamma.modals.formsheet.FormSheetHostViewManager;
import com.swmansion.rnscreens.gamma.scrollviewmarker.ScrollViewMarkerViewManager;
import com.swmansion.rnscreens.gamma.stack.header.config.StackHeaderConfigViewManager;
import com.swmansion.rnscreens.gamma.stack.header.subview.StackHeaderSubviewViewManager;
import com.swmansion.rnscreens.gamma.stack.screen.StackScreenViewManager;
import com.swmansion.rnscreens.gamma.tabs.host.TabsHostViewManager;
import com.swmansion.rnscreens.gamma.tabs.screen.TabsScreenViewManager;
import com.swmansion.rnscreens.safearea.SafeAreaViewManager;

/**
 * Shared delegate for several view managers; {@link #classId} selects which manager's props and commands apply.
 */
public final class BlurViewManagerDelegate extends NotificationCompat.Style {
   /**
    * Set once in the constructor and read on every setProperty and receiveCommand call. It must
    * agree with the concrete manager passed to the constructor: for example, classId 0 makes
    * setProperty cast mBuilder to BlurViewManager, so a mismatched pair fails with
    * ClassCastException on the first prop that reaches a typed setter. setProperty handles ids
    * 0–4, 6–10, 12, 13, 17–24 and 26–28. receiveCommand handles ids 1, 3, 4, 5, 22 and 23. Any
    * other id sends everything to the superclass.
    */
   public final int classId;

   /**
    * Prop dispatch for classId 23, split out of setProperty. It follows the same shape as the
    * inline cases: one typed setter call per known name, then an early return. Booleans default to
    * false when the value is null. The null-guarded String props keep null as null. Colors go
    * through ColorPropConverter using the view's own context. Names it does not list go to
    * super.setProperty.
    */
   private void setPropertyForStackHeaderConfig(View view, String propName, Object value) {
      // A cast to the base type only; the cast to StackHeaderConfigViewManager happens per setter.
      // If mBuilder holds some other manager, the ClassCastException surfaces at that per-setter
      // cast, not here.
      BaseViewManager manager = (BaseViewManager) this.mBuilder;
      // Java string switches compare with equals, so names are case-sensitive and the order of the
      // cases has no effect. A prop such as "Hidden" would miss every case and reach the default
      // branch.
      switch (propName) {
         // The ternary unboxes to a primitive boolean. A cleared prop (null) therefore becomes
         // false rather than causing a NullPointerException. A non-Boolean value, such as the
         // String "true", throws ClassCastException.
         case "transparent":
            ((StackHeaderConfigViewManager) manager).setTransparent(view, value != null ? (Boolean) value : false);
            return;
         case "backButtonHidden":
            ((StackHeaderConfigViewManager) manager).setBackButtonHidden(view, value != null ? (Boolean) value : false);
            return;
         case "scrollFlagSnap":
            ((StackHeaderConfigViewManager) manager).setScrollFlagSnap(view, value != null ? (Boolean) value : false);
            return;
         case "scrollFlagScroll":
            ((StackHeaderConfigViewManager) manager).setScrollFlagScroll(view, value != null ? (Boolean) value : false);
            return;
         case "hidden":
            ((StackHeaderConfigViewManager) manager).setHidden(view, value != null ? (Boolean) value : false);
            return;
         // For String props, the null check only keeps null as null, because casting null to
         // String already gives null. Whatever meaning null has (for example, no custom icon) is
         // left to the setter.
         case "backButtonDrawableIconResourceName":
            ((StackHeaderConfigViewManager) manager).setBackButtonDrawableIconResourceName(view, value != null ? (String) value : null);
            return;
         case "scrollFlagExitUntilCollapsed":
            ((StackHeaderConfigViewManager) manager).setScrollFlagExitUntilCollapsed(view, value != null ? (Boolean) value : false);
            return;
         case "scrollFlagEnterAlways":
            ((StackHeaderConfigViewManager) manager).setScrollFlagEnterAlways(view, value != null ? (Boolean) value : false);
            return;
         // The raw color value goes through ColorPropConverter.getColor together with the view's
         // Context. Resolution happens on every update, using whatever context the view holds at
         // that moment.
         case "backButtonTintColorNormal":
            ((StackHeaderConfigViewManager) manager).setBackButtonTintColorNormal(view, ColorPropConverter.getColor(value, view.getContext()));
            return;
         // This is a plain cast with no null guard, unlike "title" below. A null "type" reaches
         // setType as null, and the setter alone decides what that means.
         case "type":
            ((StackHeaderConfigViewManager) manager).setType(view, (String) value);
            return;
         case "title":
            ((StackHeaderConfigViewManager) manager).setTitle(view, value != null ? (String) value : null);
            return;
         case "toolbarMenuGroupDividerEnabled":
            ((StackHeaderConfigViewManager) manager).setToolbarMenuGroupDividerEnabled(view, value != null ? (Boolean) value : false);
            return;
         case "backButtonTintColorFocused":
            ((StackHeaderConfigViewManager) manager).setBackButtonTintColorFocused(view, ColorPropConverter.getColor(value, view.getContext()));
            return;
         case "scrollFlagEnterAlwaysCollapsed":
            ((StackHeaderConfigViewManager) manager).setScrollFlagEnterAlwaysCollapsed(view, value != null ? (Boolean) value : false);
            return;
         case "backButtonTintColorPressed":
            ((StackHeaderConfigViewManager) manager).setBackButtonTintColorPressed(view, ColorPropConverter.getColor(value, view.getContext()));
            return;
         // The map is passed as-is without copying or inspecting its keys. A null value arrives at
         // the setter as null.
         case "backButtonImageIconResource":
            ((StackHeaderConfigViewManager) manager).setBackButtonImageIconResource(view, (ReadableMap) value);
            return;
         // DynamicFromObject wraps the raw value so the setter receives a Dynamic and can inspect
         // the runtime type itself. This lets one prop accept more than one shape of value.
         case "toolbarMenu":
            ((StackHeaderConfigViewManager) manager).setToolbarMenu(view, new DynamicFromObject(value));
            return;
         // Unknown names fall through to the superclass, so shared props that this manager does
         // not override are still applied.
         default:
            super.setProperty(view, propName, value);
      }
   }

   /**
    * Prop dispatch for classId 27. It uses the same convert-then-call pattern as the other
    * branches. The Boolean props here (rejectStaleNavStateUpdates, tabBarHidden,
    * tabBarRespectsIMEInsets) all default to false when the value is null.
    */
   private void setPropertyForTabsHost(View view, String propName, Object value) {
      BaseViewManager manager = (BaseViewManager) this.mBuilder;
      switch (propName) {
         case "rejectStaleNavStateUpdates":
            ((TabsHostViewManager) manager).setRejectStaleNavStateUpdates(view, value != null ? (Boolean) value : false);
            return;
         case "tabBarHidden":
            ((TabsHostViewManager) manager).setTabBarHidden(view, value != null ? (Boolean) value : false);
            return;
         // The same prop name appears under FormSheetHostViewManager (classId 12) and
         // ScreenStackViewManager (classId 20). The outer classId switch keeps the three apart.
         case "nativeContainerBackgroundColor":
            ((TabsHostViewManager) manager).setNativeContainerBackgroundColor(view, ColorPropConverter.getColor(value, view.getContext()));
            return;
         case "tabBarRespectsIMEInsets":
            ((TabsHostViewManager) manager).setTabBarRespectsIMEInsets(view, value != null ? (Boolean) value : false);
            return;
         case "colorScheme":
            ((TabsHostViewManager) manager).setColorScheme(view, (String) value);
            return;
         // The ReadableMap is forwarded unchanged. Any keys inside the request are interpreted
         // only by the setter.
         case "navStateRequest":
            ((TabsHostViewManager) manager).setNavStateRequest(view, (ReadableMap) value);
            return;
         // Any name missing from the six cases above ends up in the superclass implementation.
         default:
            super.setProperty(view, propName, value);
      }
   }

   /**
    * Prop dispatch for classId 28, with fourteen tab-screen props. Icons come either as
    * resource-name Strings (drawableIconResourceName, selectedDrawableIconResourceName) or as
    * ReadableMaps (imageIconResource, selectedImageIconResource), and each kind keeps its own
    * cast.
    */
   private void setPropertyForTabsScreen(View view, String propName, Object value) {
      BaseViewManager manager = (BaseViewManager) this.mBuilder;
      switch (propName) {
         // This is an unguarded cast, like selectedIconTinting. A null value passes straight
         // through to the setter as null.
         case "iconTinting":
            ((TabsScreenViewManager) manager).setIconTinting(view, (String) value);
            return;
         case "specialEffects":
            ((TabsScreenViewManager) manager).setSpecialEffects(view, (ReadableMap) value);
            return;
         case "tabBarItemAccessibilityLabel":
            ((TabsScreenViewManager) manager).setTabBarItemAccessibilityLabel(view, value != null ? (String) value : null);
            return;
         case "selectedDrawableIconResourceName":
            ((TabsScreenViewManager) manager).setSelectedDrawableIconResourceName(view, value != null ? (String) value : null);
            return;
         case "drawableIconResourceName":
            ((TabsScreenViewManager) manager).setDrawableIconResourceName(view, value != null ? (String) value : null);
            return;
         case "standardAppearance":
            ((TabsScreenViewManager) manager).setStandardAppearance(view, (ReadableMap) value);
            return;
         // "title" is also handled under classIds 18 and 23. Within this method, it always reaches
         // TabsScreenViewManager.setTitle.
         case "title":
            ((TabsScreenViewManager) manager).setTitle(view, value != null ? (String) value : null);
            return;
         case "screenKey":
            ((TabsScreenViewManager) manager).setScreenKey(view, value != null ? (String) value : null);
            return;
         case "selectedIconTinting":
            ((TabsScreenViewManager) manager).setSelectedIconTinting(view, (String) value);
            return;
         case "badgeValue":
            ((TabsScreenViewManager) manager).setBadgeValue(view, value != null ? (String) value : null);
            return;
         // This is the only Boolean prop in this method, and it becomes false when the value is
         // null.
         case "preventNativeSelection":
            ((TabsScreenViewManager) manager).setPreventNativeSelection(view, value != null ? (Boolean) value : false);
            return;
         case "selectedImageIconResource":
            ((TabsScreenViewManager) manager).setSelectedImageIconResource(view, (ReadableMap) value);
            return;
         case "tabBarItemTestID":
            ((TabsScreenViewManager) manager).setTabBarItemTestID(view, value != null ? (String) value : null);
            return;
         case "imageIconResource":
            ((TabsScreenViewManager) manager).setImageIconResource(view, (ReadableMap) value);
            return;
         // Names not listed above are delegated to the superclass, exactly as in setProperty's
         // inline cases.
         default:
            super.setProperty(view, propName, value);
      }
   }

   /**
    * Command dispatch covers classIds 1, 3, 4, 5, 22 and 23. Arguments are read by position from
    * args, and only after the command name has matched, so a command that takes no arguments never
    * touches args. Example: classId 22, commandName "setText" and args ["abc"] call
    * SearchBarManager.setText(view, "abc"). For any other classId, the call goes to the
    * superclass.
    */
   @Override
   public void receiveCommand(View view, String commandName, ReadableArray args) {
      // Declared once and assigned inside each case. The cast to BaseViewManager succeeds for any
      // manager subtype; the narrower cast happens at the call.
      BaseViewManager manager;
      // The switch on classId comes first, so the same command name can map to different managers
      // under different ids.
      switch (this.classId) {
         // Drawer commands take no arguments, so args is not read for "openDrawer" or
         // "closeDrawer".
         case 1:
            manager = (BaseViewManager) this.mBuilder;
            switch (commandName) {
               case "closeDrawer":
                  ((ReactDrawerLayoutManager) manager).closeDrawer(view);
                  break;
               case "openDrawer":
                  ((ReactDrawerLayoutManager) manager).openDrawer(view);
                  break;
               // Unlike the outer default, an unknown name here is dropped with no superclass
               // call. A misspelled drawer command does nothing.
               default:
                  break;
            }
            return;
         // Only "setNativeRefreshing" is recognised for classId 3. Its Boolean is taken from args
         // index 0, and any other name is ignored.
         case 3:
            manager = (BaseViewManager) this.mBuilder;
            // equals is called on commandName, so commandName must be non-null. args is read only
            // inside the matching branch.
            if (commandName.equals("setNativeRefreshing")) {
               ((SwipeRefreshLayoutManager) manager).setNativeRefreshing(view, args.getBoolean(0));
            }
            return;
         // Only "setNativeValue" is recognised for classId 4, with its Boolean at index 0. Other
         // names return without effect.
         case 4:
            manager = (BaseViewManager) this.mBuilder;
            if (commandName.equals("setNativeValue")) {
               ((ReactSwitchManager) manager).setNativeValue(view, args.getBoolean(0));
            }
            return;
         // ClassId 5 has commands but no prop branch in setProperty. All its props therefore reach
         // the superclass.
         case 5:
            manager = (BaseViewManager) this.mBuilder;
            switch (commandName) {
               case "clearElementsHighlights":
                  ((DebuggingOverlayManager) manager).clearElementsHighlights(view);
                  break;
               case "highlightTraceUpdates":
                  ((DebuggingOverlayManager) manager).highlightTraceUpdates(view, args.getArray(0));
                  break;
               case "highlightElements":
                  ((DebuggingOverlayManager) manager).highlightElements(view, args.getArray(0));
                  break;
               default:
                  break;
            }
            return;
         // Six search-bar commands are handled here. Only "toggleCancelButton" (Boolean) and
         // "setText" (String) read an argument, each from index 0. The other four act on the view
         // alone.
         case 22:
            manager = (BaseViewManager) this.mBuilder;
            switch (commandName) {
               case "cancelSearch":
                  ((SearchBarManager) manager).cancelSearch(view);
                  break;
               case "clearText":
                  ((SearchBarManager) manager).clearText(view);
                  break;
               case "toggleCancelButton":
                  ((SearchBarManager) manager).toggleCancelButton(view, args.getBoolean(0));
                  break;
               case "blur":
                  ((SearchBarManager) manager).blur(view);
                  break;
               case "focus":
                  ((SearchBarManager) manager).focus(view);
                  break;
               // The String at index 0 is passed as the new text, so ["abc"] sets the text to
               // "abc".
               case "setText":
                  ((SearchBarManager) manager).setText(view, args.getString(0));
                  break;
               default:
                  break;
            }
            return;
         // This is the only command for classId 23, which shares its id with the
         // setPropertyForStackHeaderConfig prop branch.
         case 23:
            manager = (BaseViewManager) this.mBuilder;
            if (commandName.equals("updateToolbarMenuElements")) {
               ((StackHeaderConfigViewManager) manager).updateToolbarMenuElements(view, args.getArray(0));
            }
            return;
         // Covers every classId not listed above, including ids that do have prop branches, such
         // as 0 or 17.
         default:
            super.receiveCommand(view, commandName, args);
      }
   }

   /**
    * The entry point for prop updates. The outer switch picks the manager by classId and the inner
    * switch picks the setter by prop name. Every handled path makes exactly one setter or
    * superclass call and returns. ClassIds 23, 27 and 28 are routed to the private helpers above.
    * Values of the wrong runtime type throw ClassCastException at the cast inside the argument
    * expression.
    */
   @Override
   public void setProperty(View view, String propName, Object value) {
      BaseViewManager manager;
      // Numeric values arrive as Double and are narrowed per prop. Example: floatValue turns 20.0
      // into 20.0F. intValue truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2, and it
      // saturates, so 3.0E10 becomes 2147483647.
      switch (this.classId) {
         // Blur view props. Null radius, downscaleFactor and overlayColor fall back to 20, 6 and
         // "light", so clearing one of them restores that value rather than passing null.
         case 0:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "androidColor":
                  ((BlurViewManager) manager).setAndroidColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               // This line picks the default with value == null, the inverse of the usual pattern,
               // but the result is the same. Example: a null value gives 20.0F, and 12.5 gives
               // 12.5F.
               case "radius":
                  ((BlurViewManager) manager).setRadius(view, value == null ? 20.0F : ((Double) value).floatValue());
                  return;
               // An integer target arrives as a Double. For example, 42.0 becomes 42, and a null
               // value becomes 0.
               case "targetId":
                  ((BlurViewManager) manager).setTargetId(view, value != null ? ((Double) value).intValue() : 0);
                  return;
               case "downscaleFactor":
                  ((BlurViewManager) manager).setDownscaleFactor(view, value == null ? 6.0F : ((Double) value).floatValue());
                  return;
               case "reducedTransparencyFallbackColor":
                  ((BlurViewManager) manager).setReducedTransparencyFallbackColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               // A null value becomes the String "light". Any other String is passed unchanged,
               // with no check against a fixed set.
               case "overlayColor":
                  ((BlurViewManager) manager).setOverlayColor(view, value == null ? "light" : (String) value);
                  return;
               // Blur props not listed here, such as layout or style props, are handled by the
               // superclass.
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Drawer layout props. The three String props ("keyboardDismissMode", "drawerPosition"
         // and "drawerLockMode") are cast without a null default.
         case 1:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "statusBarBackgroundColor":
                  ((ReactDrawerLayoutManager) manager).setStatusBarBackgroundColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "drawerBackgroundColor":
                  ((ReactDrawerLayoutManager) manager).setDrawerBackgroundColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "keyboardDismissMode":
                  ((ReactDrawerLayoutManager) manager).setKeyboardDismissMode(view, (String) value);
                  return;
               // The setter receives a boxed Float, so null stays null rather than becoming 0. For
               // example, 300.0 becomes Float 300.0F.
               case "drawerWidth":
                  ((ReactDrawerLayoutManager) manager).setDrawerWidth(view, value != null ? Float.valueOf(((Double) value).floatValue()) : null);
                  return;
               case "drawerPosition":
                  ((ReactDrawerLayoutManager) manager).setDrawerPosition(view, (String) value);
                  return;
               case "drawerLockMode":
                  ((ReactDrawerLayoutManager) manager).setDrawerLockMode(view, (String) value);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Progress bar props. Note the defaults: "animating" falls back to true, while
         // "indeterminate" falls back to false.
         case 2:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               // The ternary mixes double and Double, so the result is unboxed. A null value
               // becomes 0.0 and 0.5 stays 0.5.
               case "progress":
                  ((ReactProgressBarViewManager) manager).setProgress(view, value == null ? 0.0D : (Double) value);
                  return;
               // A null testID becomes the empty String, not null, unlike the null-preserving
               // "typeAttr" and "styleAttr".
               case "testID":
                  ((ReactProgressBarViewManager) manager).setTestID(view, value == null ? "" : (String) value);
                  return;
               case "typeAttr":
                  ((ReactProgressBarViewManager) manager).setTypeAttr(view, value != null ? (String) value : null);
                  return;
               case "color":
                  ((ReactProgressBarViewManager) manager).setColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "indeterminate":
                  ((ReactProgressBarViewManager) manager).setIndeterminate(view, value != null ? (Boolean) value : false);
                  return;
               // A null value falls back to true here, the opposite of most Boolean props in this
               // class.
               case "animating":
                  ((ReactProgressBarViewManager) manager).setAnimating(view, value != null ? (Boolean) value : true);
                  return;
               case "styleAttr":
                  ((ReactProgressBarViewManager) manager).setStyleAttr(view, value != null ? (String) value : null);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Swipe-refresh props. "enabled" defaults to true and "refreshing" to false. A null
         // "progressViewOffset" becomes 0.0F.
         case 3:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "enabled":
                  ((SwipeRefreshLayoutManager) manager).setEnabled(view, value != null ? (Boolean) value : true);
                  return;
               // The colors list is forwarded as a ReadableArray. Each entry is converted by the
               // setter, not here.
               case "colors":
                  ((SwipeRefreshLayoutManager) manager).setColors(view, (ReadableArray) value);
                  return;
               case "progressBackgroundColor":
                  ((SwipeRefreshLayoutManager) manager).setProgressBackgroundColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "progressViewOffset":
                  ((SwipeRefreshLayoutManager) manager).setProgressViewOffset(view, value == null ? 0.0F : ((Double) value).floatValue());
                  return;
               case "refreshing":
                  ((SwipeRefreshLayoutManager) manager).setRefreshing(view, value != null ? (Boolean) value : false);
                  return;
               case "size":
                  ((SwipeRefreshLayoutManager) manager).setSize(view, (String) value);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Switch props. "enabled" defaults to true, while "disabled", "on" and "value" default to
         // false. All five color props go through ColorPropConverter.
         case 4:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "thumbColor":
                  ((ReactSwitchManager) manager).setThumbColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "enabled":
                  ((ReactSwitchManager) manager).setEnabled(view, value != null ? (Boolean) value : true);
                  return;
               case "trackTintColor":
                  ((ReactSwitchManager) manager).setTrackTintColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "on":
                  ((ReactSwitchManager) manager).setOn(view, value != null ? (Boolean) value : false);
                  return;
               case "value":
                  ((ReactSwitchManager) manager).setValue(view, value != null ? (Boolean) value : false);
                  return;
               case "disabled":
                  ((ReactSwitchManager) manager).setDisabled(view, value != null ? (Boolean) value : false);
                  return;
               case "trackColorForFalse":
                  ((ReactSwitchManager) manager).setTrackColorForFalse(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "thumbTintColor":
                  ((ReactSwitchManager) manager).setThumbTintColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "trackColorForTrue":
                  ((ReactSwitchManager) manager).setTrackColorForTrue(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Modal host props. Every Boolean here defaults to false. "presentationStyle" and
         // "animationType" are cast without a default.
         case 6:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "presentationStyle":
                  ((ReactModalHostManager) manager).setPresentationStyle(view, (String) value);
                  return;
               case "supportedOrientations":
                  ((ReactModalHostManager) manager).setSupportedOrientations(view, (ReadableArray) value);
                  return;
               case "transparent":
                  ((ReactModalHostManager) manager).setTransparent(view, value != null ? (Boolean) value : false);
                  return;
               // A numeric id from a Double. For example, 7.0 becomes 7, and a null value becomes
               // 0.
               case "identifier":
                  ((ReactModalHostManager) manager).setIdentifier(view, value != null ? ((Double) value).intValue() : 0);
                  return;
               case "statusBarTranslucent":
                  ((ReactModalHostManager) manager).setStatusBarTranslucent(view, value != null ? (Boolean) value : false);
                  return;
               case "allowSwipeDismissal":
                  ((ReactModalHostManager) manager).setAllowSwipeDismissal(view, value != null ? (Boolean) value : false);
                  return;
               case "visible":
                  ((ReactModalHostManager) manager).setVisible(view, value != null ? (Boolean) value : false);
                  return;
               case "navigationBarTranslucent":
                  ((ReactModalHostManager) manager).setNavigationBarTranslucent(view, value != null ? (Boolean) value : false);
                  return;
               case "hardwareAccelerated":
                  ((ReactModalHostManager) manager).setHardwareAccelerated(view, value != null ? (Boolean) value : false);
                  return;
               case "animationType":
                  ((ReactModalHostManager) manager).setAnimationType(view, (String) value);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Progressive mask props: a null offset becomes 1.0F and a null direction becomes "top".
         case 7:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               // Example: 0.25 becomes 0.25F, and a cleared value becomes 1.0F.
               case "offset":
                  ((ProgressiveMaskViewManager) manager).setOffset(view, value == null ? 1.0F : ((Double) value).floatValue());
                  return;
               case "direction":
                  ((ProgressiveMaskViewManager) manager).setDirection(view, value == null ? "top" : (String) value);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Gesture-handler button props, the largest branch. Widths and opacities narrow to float
         // with 0.0F or 1.0F defaults. Durations and ids narrow to int. Corner radii are wrapped
         // in DynamicFromObject. Colors go through ColorPropConverter.
         case 8:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               // Truncated to int. For example, 12.8 becomes 12, and a null value becomes 0.
               case "rippleRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setRippleRadius(view, value != null ? ((Double) value).intValue() : 0);
                  return;
               case "borderRightColor":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderRightColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "borderRightWidth":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderRightWidth(view, value != null ? ((Double) value).floatValue() : 0.0F);
                  return;
               case "underlayColor":
                  ((RNGestureHandlerButtonViewManager) manager).setUnderlayColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "enabled":
                  ((RNGestureHandlerButtonViewManager) manager).setEnabled(view, value != null ? (Boolean) value : true);
                  return;
               case "defaultUnderlayOpacity":
                  ((RNGestureHandlerButtonViewManager) manager).setDefaultUnderlayOpacity(view, value != null ? ((Double) value).floatValue() : 0.0F);
                  return;
               case "borderTopColor":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderTopColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "borderTopWidth":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderTopWidth(view, value != null ? ((Double) value).floatValue() : 0.0F);
                  return;
               case "borderBottomColor":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderBottomColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "borderBottomWidth":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderBottomWidth(view, value != null ? ((Double) value).floatValue() : 0.0F);
                  return;
               // Every border*Radius prop in this branch is wrapped rather than cast, so the
               // setter receives the value in whatever type it arrived as.
               case "borderTopLeftRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderTopLeftRadius(view, new DynamicFromObject(value));
                  return;
               case "borderTopStartRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderTopStartRadius(view, new DynamicFromObject(value));
                  return;
               case "activeScale":
                  ((RNGestureHandlerButtonViewManager) manager).setActiveScale(view, value != null ? ((Double) value).floatValue() : 1.0F);
                  return;
               case "borderBottomStartRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderBottomStartRadius(view, new DynamicFromObject(value));
                  return;
               case "rippleColor":
                  ((RNGestureHandlerButtonViewManager) manager).setRippleColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "defaultScale":
                  ((RNGestureHandlerButtonViewManager) manager).setDefaultScale(view, value != null ? ((Double) value).floatValue() : 1.0F);
                  return;
               // A null value becomes -1. The same default applies to moduleId under classIds 9
               // and 10.
               case "moduleId":
                  ((RNGestureHandlerButtonViewManager) manager).setModuleId(view, value != null ? ((Double) value).intValue() : -1);
                  return;
               // Null hover and tap durations fall back to 100 for the "Out" props and 50 for the
               // "In" props. For example, 250.0 becomes 250.
               case "hoverAnimationOutDuration":
                  ((RNGestureHandlerButtonViewManager) manager).setHoverAnimationOutDuration(view, value != null ? ((Double) value).intValue() : 100);
                  return;
               case "borderTopEndRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderTopEndRadius(view, new DynamicFromObject(value));
                  return;
               case "longPressDuration":
                  ((RNGestureHandlerButtonViewManager) manager).setLongPressDuration(view, value != null ? ((Double) value).intValue() : -1);
                  return;
               case "pointerEvents":
                  ((RNGestureHandlerButtonViewManager) manager).setPointerEvents(view, (String) value);
                  return;
               case "hoverAnimationInDuration":
                  ((RNGestureHandlerButtonViewManager) manager).setHoverAnimationInDuration(view, value != null ? ((Double) value).intValue() : 50);
                  return;
               case "borderLeftColor":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderLeftColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "borderLeftWidth":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderLeftWidth(view, value != null ? ((Double) value).floatValue() : 0.0F);
                  return;
               case "borderStartEndRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderStartEndRadius(view, new DynamicFromObject(value));
                  return;
               case "borderBottomEndRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderBottomEndRadius(view, new DynamicFromObject(value));
                  return;
               // A null value becomes -1.0F, as for "hoverScale" and "hoverOpacity".
               case "hoverUnderlayOpacity":
                  ((RNGestureHandlerButtonViewManager) manager).setHoverUnderlayOpacity(view, value != null ? ((Double) value).floatValue() : -1.0F);
                  return;
               case "borderStartStartRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderStartStartRadius(view, new DynamicFromObject(value));
                  return;
               case "cancelOnLeave":
                  ((RNGestureHandlerButtonViewManager) manager).setCancelOnLeave(view, value != null ? (Boolean) value : true);
                  return;
               case "gestureTestID":
                  ((RNGestureHandlerButtonViewManager) manager).setGestureTestID(view, value != null ? (String) value : null);
                  return;
               case "hoverScale":
                  ((RNGestureHandlerButtonViewManager) manager).setHoverScale(view, value != null ? ((Double) value).floatValue() : -1.0F);
                  return;
               case "borderBlockStartColor":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderBlockStartColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "borderTopRightRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderTopRightRadius(view, new DynamicFromObject(value));
                  return;
               case "hasLongPressHandler":
                  ((RNGestureHandlerButtonViewManager) manager).setHasLongPressHandler(view, value != null ? (Boolean) value : false);
                  return;
               // A null value becomes the String "visible". Other Strings are passed unchanged.
               case "overflow":
                  ((RNGestureHandlerButtonViewManager) manager).setOverflow(view, value == null ? "visible" : (String) value);
                  return;
               case "hoverOpacity":
                  ((RNGestureHandlerButtonViewManager) manager).setHoverOpacity(view, value != null ? ((Double) value).floatValue() : -1.0F);
                  return;
               case "tapAnimationOutDuration":
                  ((RNGestureHandlerButtonViewManager) manager).setTapAnimationOutDuration(view, value != null ? ((Double) value).intValue() : 100);
                  return;
               case "borderBottomLeftRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderBottomLeftRadius(view, new DynamicFromObject(value));
                  return;
               case "borderBottomRightRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderBottomRightRadius(view, new DynamicFromObject(value));
                  return;
               case "longPressAnimationOutDuration":
                  ((RNGestureHandlerButtonViewManager) manager).setLongPressAnimationOutDuration(view, value != null ? ((Double) value).intValue() : -1);
                  return;
               case "immediatePressOut":
                  ((RNGestureHandlerButtonViewManager) manager).setImmediatePressOut(view, value != null ? (Boolean) value : true);
                  return;
               case "gestureHitSlop":
                  ((RNGestureHandlerButtonViewManager) manager).setGestureHitSlop(view, (ReadableMap) value);
                  return;
               case "borderBlockColor":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderBlockColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "activeUnderlayOpacity":
                  ((RNGestureHandlerButtonViewManager) manager).setActiveUnderlayOpacity(view, value != null ? ((Double) value).floatValue() : 0.0F);
                  return;
               case "borderColor":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "defaultOpacity":
                  ((RNGestureHandlerButtonViewManager) manager).setDefaultOpacity(view, value != null ? ((Double) value).floatValue() : 1.0F);
                  return;
               case "borderStyle":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderStyle(view, value == null ? "solid" : (String) value);
                  return;
               case "borderWidth":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderWidth(view, value != null ? ((Double) value).floatValue() : 0.0F);
                  return;
               case "borderBlockEndColor":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderBlockEndColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "borderEndStartRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderEndStartRadius(view, new DynamicFromObject(value));
                  return;
               case "borderEndColor":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderEndColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "borderEndWidth":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderEndWidth(view, value != null ? ((Double) value).floatValue() : 0.0F);
                  return;
               case "borderRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderRadius(view, new DynamicFromObject(value));
                  return;
               case "touchSoundDisabled":
                  ((RNGestureHandlerButtonViewManager) manager).setTouchSoundDisabled(view, value != null ? (Boolean) value : false);
                  return;
               case "tapAnimationInDuration":
                  ((RNGestureHandlerButtonViewManager) manager).setTapAnimationInDuration(view, value != null ? ((Double) value).intValue() : 50);
                  return;
               case "needsOffscreenAlphaCompositing":
                  ((RNGestureHandlerButtonViewManager) manager).setNeedsOffscreenAlphaCompositing(view, value != null ? (Boolean) value : false);
                  return;
               case "exclusive":
                  ((RNGestureHandlerButtonViewManager) manager).setExclusive(view, value != null ? (Boolean) value : true);
                  return;
               case "borderEndEndRadius":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderEndEndRadius(view, new DynamicFromObject(value));
                  return;
               case "borderless":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderless(view, value != null ? (Boolean) value : false);
                  return;
               case "activeOpacity":
                  ((RNGestureHandlerButtonViewManager) manager).setActiveOpacity(view, value != null ? ((Double) value).floatValue() : 1.0F);
                  return;
               case "foreground":
                  ((RNGestureHandlerButtonViewManager) manager).setForeground(view, value != null ? (Boolean) value : false);
                  return;
               // The tag stays a double (unboxed from Double) rather than being narrowed. A null
               // value becomes 0.0.
               case "handlerTag":
                  ((RNGestureHandlerButtonViewManager) manager).setHandlerTag(view, value == null ? 0.0D : (Double) value);
                  return;
               case "borderStartColor":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderStartColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "borderStartWidth":
                  ((RNGestureHandlerButtonViewManager) manager).setBorderStartWidth(view, value != null ? ((Double) value).floatValue() : 0.0F);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Gesture detector props: the moduleId default is -1, and the two ReadableArrays are
         // forwarded unchanged.
         case 9:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "moduleId":
                  ((RNGestureHandlerDetectorViewManager) manager).setModuleId(view, value != null ? ((Double) value).intValue() : -1);
                  return;
               case "pointerEvents":
                  ((RNGestureHandlerDetectorViewManager) manager).setPointerEvents(view, (String) value);
                  return;
               case "virtualChildren":
                  ((RNGestureHandlerDetectorViewManager) manager).setVirtualChildren(view, (ReadableArray) value);
                  return;
               case "handlerTags":
                  ((RNGestureHandlerDetectorViewManager) manager).setHandlerTags(view, (ReadableArray) value);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Gesture root props: the moduleId default is -1, and "unstable_forceActive" defaults to
         // false.
         case 10:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "moduleId":
                  ((RNGestureHandlerRootViewManager) manager).setModuleId(view, value != null ? ((Double) value).intValue() : -1);
                  return;
               case "pointerEvents":
                  ((RNGestureHandlerRootViewManager) manager).setPointerEvents(view, (String) value);
                  return;
               case "unstable_forceActive":
                  ((RNGestureHandlerRootViewManager) manager).setUnstable_forceActive(view, value != null ? (Boolean) value : false);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Form sheet host props. Null detent indexes become -1 (largest undimmed) or 0 (initial).
         // "detents" is a raw ReadableArray.
         case 12:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "largestUndimmedDetentIndex":
                  ((FormSheetHostViewManager) manager).setLargestUndimmedDetentIndex(view, value != null ? ((Double) value).intValue() : -1);
                  return;
               case "isOpen":
                  ((FormSheetHostViewManager) manager).setIsOpen(view, value != null ? (Boolean) value : false);
                  return;
               // A null value becomes -1.0F. For example, 16.0 becomes 16.0F.
               case "preferredCornerRadius":
                  ((FormSheetHostViewManager) manager).setPreferredCornerRadius(view, value == null ? -1.0F : ((Double) value).floatValue());
                  return;
               case "preventNativeDismiss":
                  ((FormSheetHostViewManager) manager).setPreventNativeDismiss(view, value != null ? (Boolean) value : false);
                  return;
               case "prefersScrollingExpandsWhenScrolledToEdge":
                  ((FormSheetHostViewManager) manager).setPrefersScrollingExpandsWhenScrolledToEdge(view, value != null ? (Boolean) value : true);
                  return;
               case "nativeContainerBackgroundColor":
                  ((FormSheetHostViewManager) manager).setNativeContainerBackgroundColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "prefersGrabberVisible":
                  ((FormSheetHostViewManager) manager).setPrefersGrabberVisible(view, value != null ? (Boolean) value : false);
                  return;
               case "detents":
                  ((FormSheetHostViewManager) manager).setDetents(view, (ReadableArray) value);
                  return;
               case "initialDetentIndex":
                  ((FormSheetHostViewManager) manager).setInitialDetentIndex(view, value != null ? ((Double) value).intValue() : 0);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Safe-area props. Both are cast without defaults, so null reaches the setters unchanged.
         case 13:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "insetType":
                  ((SafeAreaViewManager) manager).setInsetType(view, (String) value);
                  return;
               case "edges":
                  ((SafeAreaViewManager) manager).setEdges(view, (ReadableMap) value);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Screen props. Most Booleans default to false, but seven default to true:
         // synchronousShadowStateUpdatesEnabled, gestureEnabled, fullScreenSwipeShadowEnabled,
         // iosOrientationInheritanceFixEnabled, sheetDefaultResizeAnimationEnabled,
         // androidResetScreenShadowStateOnOrientationChangeEnabled, and the sheet-resize prop
         // already named.
         case 17:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "synchronousShadowStateUpdatesEnabled":
                  ((ScreenViewManager) manager).setSynchronousShadowStateUpdatesEnabled(view, value != null ? (Boolean) value : true);
                  return;
               case "bottomScrollEdgeEffect":
                  ((ScreenViewManager) manager).setBottomScrollEdgeEffect(view, (String) value);
                  return;
               case "homeIndicatorHidden":
                  ((ScreenViewManager) manager).setHomeIndicatorHidden(view, value != null ? (Boolean) value : false);
                  return;
               case "topScrollEdgeEffect":
                  ((ScreenViewManager) manager).setTopScrollEdgeEffect(view, (String) value);
                  return;
               case "gestureEnabled":
                  ((ScreenViewManager) manager).setGestureEnabled(view, value != null ? (Boolean) value : true);
                  return;
               case "leftScrollEdgeEffect":
                  ((ScreenViewManager) manager).setLeftScrollEdgeEffect(view, (String) value);
                  return;
               case "hideKeyboardOnSwipe":
                  ((ScreenViewManager) manager).setHideKeyboardOnSwipe(view, value != null ? (Boolean) value : false);
                  return;
               case "rightScrollEdgeEffect":
                  ((ScreenViewManager) manager).setRightScrollEdgeEffect(view, (String) value);
                  return;
               case "sheetCornerRadius":
                  ((ScreenViewManager) manager).setSheetCornerRadius(view, value != null ? ((Double) value).floatValue() : -1.0F);
                  return;
               case "navigationBarHidden":
                  ((ScreenViewManager) manager).setNavigationBarHidden(view, value != null ? (Boolean) value : false);
                  return;
               case "statusBarTranslucent":
                  ((ScreenViewManager) manager).setStatusBarTranslucent(view, value != null ? (Boolean) value : false);
                  return;
               case "stackPresentation":
                  ((ScreenViewManager) manager).setStackPresentation(view, (String) value);
                  return;
               case "activityState":
                  ((ScreenViewManager) manager).setActivityState(view, value != null ? ((Double) value).floatValue() : -1.0F);
                  return;
               case "statusBarColor":
                  ((ScreenViewManager) manager).setStatusBarColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "statusBarStyle":
                  ((ScreenViewManager) manager).setStatusBarStyle(view, value != null ? (String) value : null);
                  return;
               case "fullScreenSwipeShadowEnabled":
                  ((ScreenViewManager) manager).setFullScreenSwipeShadowEnabled(view, value != null ? (Boolean) value : true);
                  return;
               case "stackAnimation":
                  ((ScreenViewManager) manager).setStackAnimation(view, (String) value);
                  return;
               case "navigationBarColor":
                  ((ScreenViewManager) manager).setNavigationBarColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "screenId":
                  ((ScreenViewManager) manager).setScreenId(view, value == null ? "" : (String) value);
                  return;
               case "sheetInitialDetent":
                  ((ScreenViewManager) manager).setSheetInitialDetent(view, value != null ? ((Double) value).intValue() : 0);
                  return;
               case "sheetAllowedDetents":
                  ((ScreenViewManager) manager).setSheetAllowedDetents(view, (ReadableArray) value);
                  return;
               case "replaceAnimation":
                  ((ScreenViewManager) manager).setReplaceAnimation(view, (String) value);
                  return;
               case "preventNativeDismiss":
                  ((ScreenViewManager) manager).setPreventNativeDismiss(view, value != null ? (Boolean) value : false);
                  return;
               case "iosOrientationInheritanceFixEnabled":
                  ((ScreenViewManager) manager).setIosOrientationInheritanceFixEnabled(view, value != null ? (Boolean) value : true);
                  return;
               case "statusBarHidden":
                  ((ScreenViewManager) manager).setStatusBarHidden(view, value != null ? (Boolean) value : false);
                  return;
               case "fullScreenSwipeEnabled":
                  ((ScreenViewManager) manager).setFullScreenSwipeEnabled(view, (String) value);
                  return;
               case "gestureResponseDistance":
                  ((ScreenViewManager) manager).setGestureResponseDistance(view, (ReadableMap) value);
                  return;
               case "screenOrientation":
                  ((ScreenViewManager) manager).setScreenOrientation(view, value != null ? (String) value : null);
                  return;
               case "sheetLargestUndimmedDetent":
                  ((ScreenViewManager) manager).setSheetLargestUndimmedDetent(view, value != null ? ((Double) value).intValue() : -1);
                  return;
               // A null value becomes 500. For example, 350.7 becomes 350 after truncation.
               case "transitionDuration":
                  ((ScreenViewManager) manager).setTransitionDuration(view, value == null ? 500 : ((Double) value).intValue());
                  return;
               case "sheetShouldOverflowTopInset":
                  ((ScreenViewManager) manager).setSheetShouldOverflowTopInset(view, value != null ? (Boolean) value : false);
                  return;
               case "swipeDirection":
                  ((ScreenViewManager) manager).setSwipeDirection(view, (String) value);
                  return;
               case "customAnimationOnSwipe":
                  ((ScreenViewManager) manager).setCustomAnimationOnSwipe(view, value != null ? (Boolean) value : false);
                  return;
               case "navigationBarTranslucent":
                  ((ScreenViewManager) manager).setNavigationBarTranslucent(view, value != null ? (Boolean) value : false);
                  return;
               // A null value becomes 24, and 8.0 becomes 8.
               case "sheetElevation":
                  ((ScreenViewManager) manager).setSheetElevation(view, value != null ? ((Double) value).intValue() : 24);
                  return;
               case "sheetDefaultResizeAnimationEnabled":
                  ((ScreenViewManager) manager).setSheetDefaultResizeAnimationEnabled(view, value != null ? (Boolean) value : true);
                  return;
               case "sheetGrabberVisible":
                  ((ScreenViewManager) manager).setSheetGrabberVisible(view, value != null ? (Boolean) value : false);
                  return;
               case "statusBarAnimation":
                  ((ScreenViewManager) manager).setStatusBarAnimation(view, value != null ? (String) value : null);
                  return;
               case "nativeBackButtonDismissalEnabled":
                  ((ScreenViewManager) manager).setNativeBackButtonDismissalEnabled(view, value != null ? (Boolean) value : false);
                  return;
               case "androidResetScreenShadowStateOnOrientationChangeEnabled":
                  ((ScreenViewManager) manager).setAndroidResetScreenShadowStateOnOrientationChangeEnabled(view, value != null ? (Boolean) value : true);
                  return;
               case "sheetExpandsWhenScrolledToEdge":
                  ((ScreenViewManager) manager).setSheetExpandsWhenScrolledToEdge(view, value != null ? (Boolean) value : false);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Stack header config props. Font sizes narrow to int with a default of 0.
         // consumeLeftInset, consumeRightInset, consumeBottomInset, backTitleVisible and
         // synchronousShadowStateUpdatesEnabled default to true. consumeTopInset defaults to
         // false.
         case 18:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "synchronousShadowStateUpdatesEnabled":
                  ((ScreenStackHeaderConfigViewManager) manager).setSynchronousShadowStateUpdatesEnabled(view, value != null ? (Boolean) value : true);
                  return;
               case "consumeLeftInset":
                  ((ScreenStackHeaderConfigViewManager) manager).setConsumeLeftInset(view, value != null ? (Boolean) value : true);
                  return;
               case "userInterfaceStyle":
                  ((ScreenStackHeaderConfigViewManager) manager).setUserInterfaceStyle(view, (String) value);
                  return;
               case "translucent":
                  ((ScreenStackHeaderConfigViewManager) manager).setTranslucent(view, value != null ? (Boolean) value : false);
                  return;
               case "titleColor":
                  ((ScreenStackHeaderConfigViewManager) manager).setTitleColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "blurEffect":
                  ((ScreenStackHeaderConfigViewManager) manager).setBlurEffect(view, (String) value);
                  return;
               case "largeTitleColor":
                  ((ScreenStackHeaderConfigViewManager) manager).setLargeTitleColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "titleFontFamily":
                  ((ScreenStackHeaderConfigViewManager) manager).setTitleFontFamily(view, value != null ? (String) value : null);
                  return;
               case "disableBackButtonMenu":
                  ((ScreenStackHeaderConfigViewManager) manager).setDisableBackButtonMenu(view, value != null ? (Boolean) value : false);
                  return;
               case "titleFontWeight":
                  ((ScreenStackHeaderConfigViewManager) manager).setTitleFontWeight(view, value != null ? (String) value : null);
                  return;
               case "hidden":
                  ((ScreenStackHeaderConfigViewManager) manager).setHidden(view, value != null ? (Boolean) value : false);
                  return;
               // Example: 34.0 becomes 34, and a null value becomes 0.
               case "largeTitleFontSize":
                  ((ScreenStackHeaderConfigViewManager) manager).setLargeTitleFontSize(view, value != null ? ((Double) value).intValue() : 0);
                  return;
               case "backButtonDisplayMode":
                  ((ScreenStackHeaderConfigViewManager) manager).setBackButtonDisplayMode(view, (String) value);
                  return;
               case "backTitleVisible":
                  ((ScreenStackHeaderConfigViewManager) manager).setBackTitleVisible(view, value != null ? (Boolean) value : true);
                  return;
               case "direction":
                  ((ScreenStackHeaderConfigViewManager) manager).setDirection(view, (String) value);
                  return;
               case "largeTitleBackgroundColor":
                  ((ScreenStackHeaderConfigViewManager) manager).setLargeTitleBackgroundColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "legacyTopInsetBehavior":
                  ((ScreenStackHeaderConfigViewManager) manager).setLegacyTopInsetBehavior(view, value != null ? (Boolean) value : false);
                  return;
               case "backButtonInCustomView":
                  ((ScreenStackHeaderConfigViewManager) manager).setBackButtonInCustomView(view, value != null ? (Boolean) value : false);
                  return;
               case "consumeTopInset":
                  ((ScreenStackHeaderConfigViewManager) manager).setConsumeTopInset(view, value != null ? (Boolean) value : false);
                  return;
               case "largeTitleFontFamily":
                  ((ScreenStackHeaderConfigViewManager) manager).setLargeTitleFontFamily(view, value != null ? (String) value : null);
                  return;
               case "color":
                  ((ScreenStackHeaderConfigViewManager) manager).setColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "title":
                  ((ScreenStackHeaderConfigViewManager) manager).setTitle(view, value != null ? (String) value : null);
                  return;
               case "backTitleFontSize":
                  ((ScreenStackHeaderConfigViewManager) manager).setBackTitleFontSize(view, value != null ? ((Double) value).intValue() : 0);
                  return;
               case "backTitleFontFamily":
                  ((ScreenStackHeaderConfigViewManager) manager).setBackTitleFontFamily(view, value != null ? (String) value : null);
                  return;
               case "hideShadow":
                  ((ScreenStackHeaderConfigViewManager) manager).setHideShadow(view, value != null ? (Boolean) value : false);
                  return;
               case "largeTitleFontWeight":
                  ((ScreenStackHeaderConfigViewManager) manager).setLargeTitleFontWeight(view, value != null ? (String) value : null);
                  return;
               case "headerRightBarButtonItems":
                  ((ScreenStackHeaderConfigViewManager) manager).setHeaderRightBarButtonItems(view, (ReadableArray) value);
                  return;
               case "consumeRightInset":
                  ((ScreenStackHeaderConfigViewManager) manager).setConsumeRightInset(view, value != null ? (Boolean) value : true);
                  return;
               case "hideBackButton":
                  ((ScreenStackHeaderConfigViewManager) manager).setHideBackButton(view, value != null ? (Boolean) value : false);
                  return;
               case "headerLeftBarButtonItems":
                  ((ScreenStackHeaderConfigViewManager) manager).setHeaderLeftBarButtonItems(view, (ReadableArray) value);
                  return;
               case "backgroundColor":
                  ((ScreenStackHeaderConfigViewManager) manager).setBackgroundColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "backTitle":
                  ((ScreenStackHeaderConfigViewManager) manager).setBackTitle(view, value != null ? (String) value : null);
                  return;
               case "consumeBottomInset":
                  ((ScreenStackHeaderConfigViewManager) manager).setConsumeBottomInset(view, value != null ? (Boolean) value : true);
                  return;
               case "titleFontSize":
                  ((ScreenStackHeaderConfigViewManager) manager).setTitleFontSize(view, value != null ? ((Double) value).intValue() : 0);
                  return;
               case "largeTitleHideShadow":
                  ((ScreenStackHeaderConfigViewManager) manager).setLargeTitleHideShadow(view, value != null ? (Boolean) value : false);
                  return;
               case "largeTitle":
                  ((ScreenStackHeaderConfigViewManager) manager).setLargeTitle(view, value != null ? (Boolean) value : false);
                  return;
               case "topInsetEnabled":
                  ((ScreenStackHeaderConfigViewManager) manager).setTopInsetEnabled(view, value != null ? (Boolean) value : false);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Header subview props: "visibilityPriority" and "type" are unguarded casts.
         // hidesSharedBackground defaults to false.
         case 19:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "synchronousShadowStateUpdatesEnabled":
                  ((ScreenStackHeaderSubviewManager) manager).setSynchronousShadowStateUpdatesEnabled(view, value != null ? (Boolean) value : true);
                  return;
               case "visibilityPriority":
                  ((ScreenStackHeaderSubviewManager) manager).setVisibilityPriority(view, (String) value);
                  return;
               case "type":
                  ((ScreenStackHeaderSubviewManager) manager).setType(view, (String) value);
                  return;
               case "hidesSharedBackground":
                  ((ScreenStackHeaderSubviewManager) manager).setHidesSharedBackground(view, value != null ? (Boolean) value : false);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // This branch handles only one prop, so it uses a plain equals test instead of a switch.
         // It still returns after either path.
         case 20:
            if (propName.equals("nativeContainerBackgroundColor")) {
               ((ScreenStackViewManager) (BaseViewManager) this.mBuilder).setNativeContainerBackgroundColor(view, ColorPropConverter.getColor(value, view.getContext()));
            } else {
               super.setProperty(view, propName, value);
            }
            return;
         // Scroll view marker props. Each edge effect is a String passed without a default.
         case 21:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "bottomScrollEdgeEffect":
                  ((ScrollViewMarkerViewManager) manager).setBottomScrollEdgeEffect(view, (String) value);
                  return;
               case "topScrollEdgeEffect":
                  ((ScrollViewMarkerViewManager) manager).setTopScrollEdgeEffect(view, (String) value);
                  return;
               case "leftScrollEdgeEffect":
                  ((ScrollViewMarkerViewManager) manager).setLeftScrollEdgeEffect(view, (String) value);
                  return;
               case "rightScrollEdgeEffect":
                  ((ScrollViewMarkerViewManager) manager).setRightScrollEdgeEffect(view, (String) value);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Search bar props, which share classId 22 with the search bar commands in
         // receiveCommand. hideWhenScrolling, shouldShowHintSearchIcon and allowToolbarIntegration
         // default to true. The other Booleans default to false.
         case 22:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "hideNavigationBar":
                  ((SearchBarManager) manager).setHideNavigationBar(view, (String) value);
                  return;
               case "headerIconColor":
                  ((SearchBarManager) manager).setHeaderIconColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "autoCapitalize":
                  ((SearchBarManager) manager).setAutoCapitalize(view, (String) value);
                  return;
               case "textColor":
                  ((SearchBarManager) manager).setTextColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "barTintColor":
                  ((SearchBarManager) manager).setBarTintColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "hintTextColor":
                  ((SearchBarManager) manager).setHintTextColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "hideWhenScrolling":
                  ((SearchBarManager) manager).setHideWhenScrolling(view, value != null ? (Boolean) value : true);
                  return;
               case "cancelButtonText":
                  ((SearchBarManager) manager).setCancelButtonText(view, value != null ? (String) value : null);
                  return;
               case "disableBackButtonOverride":
                  ((SearchBarManager) manager).setDisableBackButtonOverride(view, value != null ? (Boolean) value : false);
                  return;
               case "shouldShowHintSearchIcon":
                  ((SearchBarManager) manager).setShouldShowHintSearchIcon(view, value != null ? (Boolean) value : true);
                  return;
               case "placeholder":
                  ((SearchBarManager) manager).setPlaceholder(view, value != null ? (String) value : null);
                  return;
               case "tintColor":
                  ((SearchBarManager) manager).setTintColor(view, ColorPropConverter.getColor(value, view.getContext()));
                  return;
               case "allowToolbarIntegration":
                  ((SearchBarManager) manager).setAllowToolbarIntegration(view, value != null ? (Boolean) value : true);
                  return;
               case "obscureBackground":
                  ((SearchBarManager) manager).setObscureBackground(view, (String) value);
                  return;
               case "autoFocus":
                  ((SearchBarManager) manager).setAutoFocus(view, value != null ? (Boolean) value : false);
                  return;
               case "inputType":
                  ((SearchBarManager) manager).setInputType(view, value != null ? (String) value : null);
                  return;
               case "placement":
                  ((SearchBarManager) manager).setPlacement(view, (String) value);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Delegated to the private helper, which makes its own superclass call for unknown names.
         // The return here just ends this call.
         case 23:
            setPropertyForStackHeaderConfig(view, propName, value);
            return;
         // Stack header subview props: both are unguarded String casts.
         case 24:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "type":
                  ((StackHeaderSubviewViewManager) manager).setType(view, (String) value);
                  return;
               case "collapseMode":
                  ((StackHeaderSubviewViewManager) manager).setCollapseMode(view, (String) value);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Stack screen props: preventNativeDismiss defaults to false. A null screenKey stays
         // null.
         case 26:
            manager = (BaseViewManager) this.mBuilder;
            switch (propName) {
               case "preventNativeDismiss":
                  ((StackScreenViewManager) manager).setPreventNativeDismiss(view, value != null ? (Boolean) value : false);
                  return;
               case "screenKey":
                  ((StackScreenViewManager) manager).setScreenKey(view, value != null ? (String) value : null);
                  return;
               case "activityMode":
                  ((StackScreenViewManager) manager).setActivityMode(view, (String) value);
                  return;
               default:
                  super.setProperty(view, propName, value);
                  return;
            }
         // Delegated to setPropertyForTabsHost, which applies the same fallback rules.
         case 27:
            setPropertyForTabsHost(view, propName, value);
            return;
         // Delegated to setPropertyForTabsScreen, which applies the same fallback rules.
         case 28:
            setPropertyForTabsScreen(view, propName, value);
            return;
         // Ids with no prop branch (for example 5, 11 or 25) send every prop to the superclass.
         default:
            super.setProperty(view, propName, value);
      }
   }

   /**
    * Pairs a manager with the classId that selects its branches. The caller must pick the id that
    * matches the manager's concrete type.
    */
   public BlurViewManagerDelegate(BaseViewManager manager, int classId) {
      // The manager goes to the superclass constructor. Every branch later reads the inherited
      // mBuilder field and casts it back to a manager type.
      super(manager);
      // Assigned after the superclass constructor returns. It is final, so a delegate never
      // switches to a different branch set.
      this.classId = classId;
   }
}
