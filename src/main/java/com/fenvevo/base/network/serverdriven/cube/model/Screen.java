/*
 * Serializable screen description for a CUBE flow, identified by a ref inherited from RefEntity
 * and carrying a Type plus display text, buttons, sections, progress, images, a switch control and
 * supplementary info. Buttons and sections are found by ref through the inherited getEntity, over
 * lists that the getters never return as null. Supplementary info is read through a typed accessor
 * that returns null rather than throwing when a value is missing or mismatched.
 */
package com.fenvevo.base.network.serverdriven.cube.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Screen extends RefEntity implements Serializable {

    public static final String IMAGES = "images";
    public static final String RECEIPT_URLS = "receipt_urls";
    public enum Type {
        GENERIC_TABLE,
        PAYMENT_OPTIONS,
        READ_CARD,
        SMS_ENTRY,
        MOBILE_PAYMENT,
        VIRTUAL_TERMINAL,
        RECEIPT,
        APP_SELECT,
        TX_FAILED,
        SIGNATURE,
        INSTALLMENTS,
        TRANSACTION_PROGRESS,
        TIPPING,
        STONE_PAYMENT,
        CASH,
        SUMUP_GO,
        SUMUP_GO_DEVICES,
        PIX_PAYMENT,
        PIX_VERIFICATION,
        GIFTCARD_REDEMPTION
    }

    private Type mType;
    private String mTitle;
    private String mSubtitle;
    private String mMessage;
    private String mUrl;
    private Animation mAnimation;
    private List<ButtonData> mButtons;
    private String mText;
    private List<Section> mSections;
    private Integer mProgress;
    private Map<String, String> mImage;
    private boolean mSkippable;
    private SwitchControl mSwitchControl;
    private Map<String, Object> mSuppInfo;

    /**
     * Returns null when the map is absent, the key is missing, the stored value is null or it is
     * not an instance of clazz. For example, a Double 3.0 requested as Integer.class yields null
     * rather than a ClassCastException.
     */
    public <T> T getSuppInfo(String key, Class<T> clazz) {
        if (mSuppInfo != null && mSuppInfo.containsKey(key) && clazz.isInstance(getSuppInfo().get(key))) {
            return clazz.cast(getSuppInfo().get(key));
        } else {
            return null;
        }
    }

    public Map<String, Object> getSuppInfo() {
        return mSuppInfo;
    }

    public Animation getAnimation() {
        return mAnimation;
    }

    public ButtonData getButton(String buttonRef) {
        return getEntity(getButtons(), buttonRef);
    }

    /**
     * Replaces a null list with the shared immutable empty list, so callers never see null but
     * cannot add to the result; getSections below does the same.
     */
    public List<ButtonData> getButtons() {
        if (mButtons == null) {
            mButtons = Collections.emptyList();
        }
        return mButtons;
    }

    public Map<String, String> getImage() {
        return mImage;
    }

    public String getMessage() {
        return mMessage;
    }

    public Integer getProgress() {
        return mProgress;
    }

    public Section getSection(String sectionRef) {
        return getEntity(getSections(), sectionRef);
    }

    public List<Section> getSections() {
        if (mSections == null) {
            mSections = Collections.emptyList();
        }
        return mSections;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getText() {
        return mText;
    }

    public String getTitle() {
        return mTitle;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isSkippable() {
        return mSkippable;
    }

    public boolean hasSwitchControl() {
        return mSwitchControl != null;
    }

    public SwitchControl getSwitchControl() {
        return mSwitchControl;
    }

    /**
     * Reads the button and section fields directly, so they print as null until their getters have
     * replaced them. Fields such as progress, images and supplementary info are left out.
     */
    @Override
    public String toString() {
        return "Screen{" +
                "ref='" + mRef + '\'' +
                ", type='" + mType + '\'' +
                ", title='" + mTitle + '\'' +
                ", subtitle='" + mSubtitle + '\'' +
                ", sections=" + mSections +
                ", buttons=" + mButtons +
                '}';
    }
}
