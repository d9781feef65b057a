/*
 * A plain holder with two kinds of fields. Six values are fixed by the constructor, and the rest
 * are filled through setters after construction, reading false, 0 or null until then. The second
 * constructor delegates to the first and adds only the fax flag, so objects built with the
 * six-argument form report canSendFax as false. isActive works out the sending state from the
 * campaign string instead of a stored flag.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * One of the user's numbers an SMS can be sent from (a caller id of the phone lines), with what the
 * phone system allows for it (CmmSIPMessageManager.getCallerIdList).
 */
public class SipCallerIdInfo {
    @Nullable
    private final String phoneNumber;
    @Nullable
    private final String name;
    /** Level of the extension the number belongs to (user, call queue, shared line ...). */
    private final int level;
    private final int sotnLevel;
    /**
     * Fixed at construction, unlike the SMS switches further down, which have setters.
     */
    private final boolean enableSmsTemplate;
    private final boolean enableSmsAutoReply;
    /**
     * Filled after construction through setAppOptions; getAppOptions returns 0 until then.
     */
    private int appOptions;
    private int countryIsoCode;
    private boolean enableSmsEmoji;
    private boolean enableSmsEmojiAll;
    private boolean enableSmsAttachment;
    private boolean enableSmsReceiveAttachment;
    /**
     * Holds the list passed to the setter as is, without a copy, so later changes to that list
     * show here.
     */
    @Nullable
    private List<String> hideForOutboundList;
    private boolean enableScheduleSms;
    /**
     * Null or empty means no inactive campaign, and isActive is then true.
     */
    @Nullable
    private String smsInactiveCampaign;
    private boolean disableAllHyperlink;
    private boolean disableSuspiciousHyperlink;
    /** The number may send faxes (the fax pages' caller ids). */
    private boolean canSendFax;

    /**
     * The six-argument form leaves canSendFax false and every setter-backed field at its default.
     */
    public SipCallerIdInfo(@Nullable String phoneNumber, @Nullable String name, int level, int sotnLevel,
                           boolean enableSmsTemplate, boolean enableSmsAutoReply) {
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.level = level;
        this.sotnLevel = sotnLevel;
        this.enableSmsTemplate = enableSmsTemplate;
        this.enableSmsAutoReply = enableSmsAutoReply;
    }

    /**
     * Runs the six-argument constructor first, so the shared fields are set the same way before
     * the fax flag is added.
     */
    public SipCallerIdInfo(@Nullable String phoneNumber, @Nullable String name, int level, int sotnLevel,
                           boolean enableSmsTemplate, boolean enableSmsAutoReply, boolean canSendFax) {
        this(phoneNumber, name, level, sotnLevel, enableSmsTemplate, enableSmsAutoReply);
        this.canSendFax = canSendFax;
    }

    public boolean canSendFax() {
        return canSendFax;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Given at construction; there is no setter, so the level never changes for this object.
     */
    public int getLevel() {
        return level;
    }

    public int getAppOptions() {
        return appOptions;
    }

    public boolean isEnableSmsTemplate() {
        return enableSmsTemplate;
    }

    public boolean isEnableSmsAttachment() {
        return enableSmsAttachment;
    }

    /**
     * Stored without any check; any int is kept as given.
     */
    public void setAppOptions(int appOptions) {
        this.appOptions = appOptions;
    }

    public void setCountryIsoCode(int countryIsoCode) {
        this.countryIsoCode = countryIsoCode;
    }

    public void setEnableSmsEmoji(boolean enableSmsEmoji) {
        this.enableSmsEmoji = enableSmsEmoji;
    }

    public void setEnableSmsEmojiAll(boolean enableSmsEmojiAll) {
        this.enableSmsEmojiAll = enableSmsEmojiAll;
    }

    public void setEnableSmsAttachment(boolean enableSmsAttachment) {
        this.enableSmsAttachment = enableSmsAttachment;
    }

    public boolean isEnableSmsReceiveAttachment() {
        return enableSmsReceiveAttachment;
    }

    public void setEnableSmsReceiveAttachment(boolean enableSmsReceiveAttachment) {
        this.enableSmsReceiveAttachment = enableSmsReceiveAttachment;
    }

    /**
     * Keeps the given reference; null clears it.
     */
    public void setHideForOutboundList(@Nullable List<String> hideForOutboundList) {
        this.hideForOutboundList = hideForOutboundList;
    }

    public void setEnableScheduleSms(boolean enableScheduleSms) {
        this.enableScheduleSms = enableScheduleSms;
    }

    /** A number may send SMS while no inactive (unregistered) messaging campaign is set for it. */
    public boolean isActive() {
        // Null and an empty string both count as no campaign and give true; any non-empty campaign
        // name gives false.
        return smsInactiveCampaign == null || smsInactiveCampaign.isEmpty();
    }

    /**
     * Setting null or an empty string makes isActive true again.
     */
    public void setSmsInactiveCampaign(@Nullable String smsInactiveCampaign) {
        this.smsInactiveCampaign = smsInactiveCampaign;
    }

    public void setDisableAllHyperlink(boolean disableAllHyperlink) {
        this.disableAllHyperlink = disableAllHyperlink;
    }

    public void setDisableSuspiciousHyperlink(boolean disableSuspiciousHyperlink) {
        this.disableSuspiciousHyperlink = disableSuspiciousHyperlink;
    }
}
