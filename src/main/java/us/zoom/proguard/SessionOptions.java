package us.zoom.proguard;

/**
 * What a session picker may list and pick, shared by its data and its rows: who can be added (external
 * users, same organization only), whether blocked contacts show, and the new-chat and pre-selection modes.
 */
public class SessionOptions {
    /** Blocked contacts are listed too. */
    public boolean containBlock;
    /** Picking people for a new chat. */
    public boolean isNewChat;
    /** The sessions picked beforehand cannot be un-picked. */
    public boolean preSelectedDisable;
    /** Only people of the user's organization may be picked. */
    public boolean onlySameOrg = true;
    /** External members of the group may add external users. */
    public boolean externalUsersCanAddExternalUsers = true;
    /** Only the group's admins may add external users. */
    public boolean onlyAdminCanAddExternalUsers;
    /** Only the account's admins may add external users (set in the admin portal). */
    public boolean onlyAccountAdminCanAddExternalUsersInAdminPortal;
    /** The account's external-collaboration setting lets external users be added. */
    public boolean externalCollabCanAddExternal = true;
    /** The account's external-collaboration setting keeps groups to the same organization. */
    public boolean externalCollabCanOnlySameOrg;
    /** The group owner's account setting for external collaboration (0: external users allowed). */
    public int externalOwnerExternalCollabAccountSetting;
}
