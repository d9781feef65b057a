/*
 * Holds the details of one call or task as a mutable, Serializable bean, with a getter and setter
 * per instance field and no validation. String getters follow two styles: some return the stored
 * value as is, possibly null, while others substitute an empty string. A few methods derive
 * answers from stored strings rather than flags: whether an incoming call has ended, whether it is
 * an outbound preview dial, whether the payload is ready, and whether preview dialing is
 * automatic. The nested CCISkipReason and Task types live in skipReasonsArr and task and are
 * serialized with the outer object.
 */
package us.zoom.core.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

import us.zoom.proguard.StringUtils;

public class CCICallInfo implements Serializable {
	/**
	 * Java serialization compares this value when reading a stored instance; changing it makes
	 * earlier serialized forms fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Marker that isPayloadReady searches for inside payload when the call is an outbound preview
	 * dial; renaming it changes which payloads count as ready.
	 */
	public static final String TAG_PREVIEW_CONTENT = "previewContent";

	@Nullable
	private String callType;

	@Nullable
	private String sid;

	@Nullable
	private String taskSid;
	
	@Nullable
	private String engagementId;

	@Nullable
	private String participantLegId;

	@Nullable
	private String contactId;

	@Nullable
	private String contactDetailHtml;

	@Nullable
	private String previewDialingStrategy;

	@Nullable
	private String businessType;

	@Nullable
	private String campaignExecutionTaskId;

	@Nullable
	private String company;
	
	@Nullable
	private String fromLocation;

	@Nullable
	private String callTypeText;

	@Nullable
	private String reason;

	@Nullable
	private String role;

	@Nullable
	private String from;

	@Nullable
	private String fromExt;

	@Nullable
	private String fromName;

	@Nullable
	private String fromAvatar;

	@Nullable
	private String location;

	@Nullable
	private String E123;

	@Nullable
	private String taskType;

	@Nullable
	private String taskIconType;

	@Nullable
	private String summary;

	@Nullable
	private String previewHtml;

	@Nullable
	private String fromQueue;

	@Nullable
	private String toQueue;

	/**
	 * Numeric settings stored exactly as given; nothing here checks their range or relates
	 * maxSkips to skipNum.
	 */
	private long maxSkips;

	private long startTime;

	private long previewTimer;

	private long ringDuration;

	@Nullable
	private Task task;

	@Nullable
	private String flowNumber;

	@Nullable
	private String extraInfo;
	
	@Nullable
	private String action;

	@Nullable
	private String accountNumber;

	@Nullable
	private String payload;

	private boolean isCallback;

	/**
	 * Both flags start false and are set independently; each has its own setter, and nothing in
	 * this class links one to the other.
	 */
	private boolean isDuplicateChecked = false;
	private boolean isDuplicate = false;

	private boolean isVerified;

	@Nullable
	private String previewContent;

	private boolean enableIgnore;

	private boolean enableSkip;

	/**
	 * The getter hands out this same list and the setter stores the caller's list. Changes made
	 * through either reference therefore show up in this object. The field stays null until set.
	 */
	@Nullable
	private ArrayList<CCISkipReason> skipReasonsArr;

	private long skipNum;

	@Nullable
	private String fromMask;

	/**
	 * These three settings accompany fromMask, just as the three after locationMask accompany it.
	 * Each has its own setter, and none is derived from the mask text.
	 */
	private boolean isShowMask;
	private boolean isShowMaskEye;
	private long fromMaskDuration;

	private String locationMask;
	private boolean isShowLocationMask;
	private boolean isShowLocationMaskEye;
	private long locationMaskDuration;
	
	private boolean summaryLoading;

	@Nullable
	private String enableAutomaticCallerId;

	/**
	 * Raw reason text: getCancelIncomingCallReason returns "" for null, while isIncomingCallEnded
	 * reads this field directly.
	 */
	@Nullable
	private String cancelIncomingCallReason;

	private boolean isFromPush = false;

	private boolean isTransfer;

	private boolean isMute;

	@Nullable
	private String conferenceInfo;

	@Nullable
	private String transferFrom;

	@Nullable
	private String transferFromName;

	private boolean isMSTeams = false;

	@Nullable
	public String getAccountNumber() {
		return accountNumber;
	}

	@Nullable
	public String getAction() {
		return action;
	}

	@Nullable
	public String getBusinessType() {
		return businessType;
	}

	/**
	 * Returns "" in place of null, so callers can use the result without a null check. For
	 * example, a fresh instance gives "" here, while getBusinessType on the same instance gives
	 * null.
	 */
	@NonNull
	public String getCallType() {
		return callType == null ? "" : callType;
	}

	@NonNull
	public String getCallTypeText() {
		return callTypeText == null ? "" : callTypeText;
	}

	@Nullable
	public String getCampaignExecutionTaskId() {
		return campaignExecutionTaskId;
	}

	@NonNull
	public String getCancelIncomingCallReason() {
		return cancelIncomingCallReason == null ? "" : cancelIncomingCallReason;
	}

	@Nullable
	public String getCompany() {
		return company;
	}

	@NonNull
	public String getConferenceInfo() {
		return conferenceInfo == null ? "" : conferenceInfo;
	}

	@NonNull
	public String getContactDetailHtml() {
		return contactDetailHtml == null ? "" : contactDetailHtml;
	}

	@Nullable
	public String getContactId() {
		return contactId;
	}

	@Nullable
	public String getE123() {
		return E123;
	}

	@Nullable
	public String getEnableAutomaticCallerId() {
		return enableAutomaticCallerId;
	}

	@NonNull
	public String getEngagementId() {
		return engagementId == null ? "" : engagementId;
	}

	@Nullable
	public String getExtraInfo() {
		return extraInfo;
	}

	@NonNull
	public String getFlowNumber() {
		return flowNumber == null ? "" : flowNumber;
	}

	@NonNull
	public String getFrom() {
		return from == null ? "" : from;
	}

	@NonNull
	public String getFromAvatar() {
		// Uses StringUtils.safeString for its @NonNull result, as getLocationMask and
		// getTaskIconType do; the other @NonNull string getters test for null inline instead.
		return StringUtils.safeString(fromAvatar);
	}

	@NonNull
	public String getFromExt() {
		return fromExt == null ? "" : fromExt;
	}

	@NonNull
	public String getFromLocation() {
		return fromLocation == null ? "" : fromLocation;
	}

	@NonNull
	public String getFromMask() {
		return fromMask == null ? "" : fromMask;
	}

	public long getFromMaskDuration() {
		return fromMaskDuration;
	}

	@NonNull
	public String getFromName() {
		return fromName == null ? "" : fromName;
	}

	@Nullable
	public String getFromQueue() {
		return fromQueue;
	}

	@Nullable
	public String getLocation() {
		return location;
	}

	@NonNull
	public String getLocationMask() {
		return StringUtils.safeString(locationMask);
	}

	public long getLocationMaskDuration() {
		return locationMaskDuration;
	}

	public long getMaxSkips() {
		return maxSkips;
	}

	@Nullable
	public String getParticipantLegId() {
		return participantLegId;
	}

	@Nullable
	public String getPayload() {
		return payload;
	}

	@NonNull
	public String getPreviewContent() {
		return previewContent == null ? "" : previewContent;
	}

	@Nullable
	public String getPreviewDialingStrategy() {
		return previewDialingStrategy;
	}

	@NonNull
	public String getPreviewHtml() {
		return previewHtml == null ? "" : previewHtml;
	}

	public long getPreviewTimer() {
		return previewTimer;
	}

	@Nullable
	public String getReason() {
		return reason;
	}

	public long getRingDuration() {
		return ringDuration;
	}

	@Nullable
	public String getRole() {
		return role;
	}

	@Nullable
	public String getSid() {
		return sid;
	}

	public long getSkipNum() {
		return skipNum;
	}

	@Nullable
	public ArrayList<CCISkipReason> getSkipReasonsArr() {
		return skipReasonsArr;
	}

	public long getStartTime() {
		return startTime;
	}

	@Nullable
	public String getSummary() {
		return summary;
	}

	@Nullable
	public Task getTask() {
		// Returns the stored Task object itself, so setters called on it change this call info's
		// task.
		return task;
	}

	@NonNull
	public String getTaskIconType() {
		return StringUtils.safeString(taskIconType);
	}

	@NonNull
	public String getTaskSid() {
		return taskSid == null ? "" : taskSid;
	}

	@NonNull
	public String getTaskType() {
		return taskType == null ? "" : taskType;
	}

	@NonNull
	public String getToQueue() {
		return toQueue == null ? "" : toQueue;
	}

	@NonNull
	public String getTransferFrom() {
		return transferFrom == null ? "" : transferFrom;
	}

	@NonNull
	public String getTransferFromName() {
		return transferFromName == null ? "" : transferFromName;
	}

	public boolean isCallback() {
		return isCallback;
	}

	public boolean isDuplicate() {
		return isDuplicate;
	}

	public boolean isDuplicateChecked() {
		return isDuplicateChecked;
	}

	public boolean isEnableIgnore() {
		return enableIgnore;
	}

	public boolean isEnableSkip() {
		return enableSkip;
	}

	public boolean isFromPush() {
		return isFromPush;
	}

	/**
	 * True only when cancelIncomingCallReason exactly matches one of five fixed reasons, compared
	 * case-sensitively by String.equals. Null or any other text, such as "decline" in lower case,
	 * yields false. The literal is the receiver in each test, so a null field cannot throw.
	 */
	public boolean isIncomingCallEnded() {
		return "Cancel".equals(cancelIncomingCallReason) || "Decline".equals(cancelIncomingCallReason)
				|| "Timeout".equals(cancelIncomingCallReason) || "AcceptedByOthers".equals(cancelIncomingCallReason)
				|| "CallEnd".equals(cancelIncomingCallReason);
	}

	public boolean isMSTeams() {
		return isMSTeams;
	}

	public boolean isMute() {
		return isMute;
	}

	public boolean isOutboundDial() {
		// Tests businessType, read through its nullable getter, against the fixed value
		// "outboundPreviewDial"; callType and taskType play no part.
		return StringUtils.isSameString(getBusinessType(), "outboundPreviewDial");
	}

	// An outbound dial payload is only ready once it carries the preview content
	public boolean isPayloadReady() {
		// The emptiness test must stay ahead of the indexOf call below, which dereferences
		// payload.
		if (StringUtils.isEmpty(payload)) {
			return false;
		}

		if (isOutboundDial()) {
			// Requires the marker at an index above zero, so a payload that starts with it counts
			// as not ready. For example, in {"previewContent":"x"} the marker begins at index 2
			// and the method returns true.
			return payload.indexOf(TAG_PREVIEW_CONTENT) > 0;
		}

		// Any other business type is ready as soon as the payload is non-empty, whatever its
		// content.
		return true;
	}

	/**
	 * Accepts two forms of the strategy: the code "1", or the word "Automatic". The word is
	 * compared with an extra false argument to StringUtils.isSameString. The getter is called once
	 * for each comparison.
	 */
	public boolean isPreviewDialingStrategyAutomatic() {
		return StringUtils.isSameString("1", getPreviewDialingStrategy())
				|| StringUtils.isSameString("Automatic", getPreviewDialingStrategy(), false);
	}

	public boolean isShowLocationMask() {
		return isShowLocationMask;
	}

	public boolean isShowLocationMaskEye() {
		return isShowLocationMaskEye;
	}

	public boolean isShowMask() {
		return isShowMask;
	}

	public boolean isShowMaskEye() {
		return isShowMaskEye;
	}

	public boolean isSummaryLoading() {
		return summaryLoading;
	}

	public boolean isTransfer() {
		return isTransfer;
	}

	public boolean isVerified() {
		return isVerified;
	}

	public void setAccountNumber(@Nullable String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAction(@Nullable String action) {
		this.action = action;
	}

	public void setBusinessType(@Nullable String businessType) {
		this.businessType = businessType;
	}

	public void setCallType(@Nullable String callType) {
		this.callType = callType;
	}

	public void setCallTypeText(@Nullable String callTypeText) {
		this.callTypeText = callTypeText;
	}

	public void setCallback(boolean isCallback) {
		this.isCallback = isCallback;
	}

	public void setCampaignExecutionTaskId(@Nullable String campaignExecutionTaskId) {
		this.campaignExecutionTaskId = campaignExecutionTaskId;
	}

	public void setCancelIncomingCallReason(@Nullable String cancelIncomingCallReason) {
		this.cancelIncomingCallReason = cancelIncomingCallReason;
	}

	public void setCompany(@Nullable String company) {
		this.company = company;
	}

	public void setConferenceInfo(@Nullable String conferenceInfo) {
		this.conferenceInfo = conferenceInfo;
	}

	public void setContactDetailHtml(@Nullable String contactDetailHtml) {
		this.contactDetailHtml = contactDetailHtml;
	}

	public void setContactId(@Nullable String contactId) {
		this.contactId = contactId;
	}

	public void setDuplicate(boolean isDuplicate) {
		this.isDuplicate = isDuplicate;
	}

	public void setDuplicateChecked(boolean isDuplicateChecked) {
		this.isDuplicateChecked = isDuplicateChecked;
	}

	public void setE123(@Nullable String e123) {
		E123 = e123;
	}

	public void setEnableAutomaticCallerId(@Nullable String enableAutomaticCallerId) {
		this.enableAutomaticCallerId = enableAutomaticCallerId;
	}

	public void setEnableIgnore(boolean enableIgnore) {
		this.enableIgnore = enableIgnore;
	}

	public void setEnableSkip(boolean enableSkip) {
		this.enableSkip = enableSkip;
	}

	public void setEngagementId(@Nullable String engagementId) {
		this.engagementId = engagementId;
	}

	public void setExtraInfo(@Nullable String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setFlowNumber(@Nullable String flowNumber) {
		this.flowNumber = flowNumber;
	}

	public void setFrom(@Nullable String from) {
		this.from = from;
	}

	public void setFromAvatar(@Nullable String fromAvatar) {
		this.fromAvatar = fromAvatar;
	}

	public void setFromExt(@Nullable String fromExt) {
		this.fromExt = fromExt;
	}

	public void setFromLocation(@Nullable String fromLocation) {
		this.fromLocation = fromLocation;
	}

	public void setFromMask(@Nullable String fromMask) {
		this.fromMask = fromMask;
	}

	public void setFromMaskDuration(long fromMaskDuration) {
		this.fromMaskDuration = fromMaskDuration;
	}

	public void setFromName(@Nullable String fromName) {
		this.fromName = fromName;
	}

	public void setFromPush(boolean isFromPush) {
		this.isFromPush = isFromPush;
	}

	public void setFromQueue(@Nullable String fromQueue) {
		this.fromQueue = fromQueue;
	}

	public void setLocation(@Nullable String location) {
		this.location = location;
	}

	public void setLocationMask(String locationMask) {
		this.locationMask = locationMask;
	}

	public void setLocationMaskDuration(long locationMaskDuration) {
		this.locationMaskDuration = locationMaskDuration;
	}

	public void setMSTeams(boolean isMsTeams) {
		this.isMSTeams = isMsTeams;
	}

	public void setMaxSkips(long maxSkips) {
		this.maxSkips = maxSkips;
	}

	public void setMute(boolean isMute) {
		this.isMute = isMute;
	}

	public void setParticipantLegId(@Nullable String participantLegId) {
		this.participantLegId = participantLegId;
	}

	public void setPayload(@Nullable String payload) {
		this.payload = payload;
	}

	public void setPreviewContent(@Nullable String previewContent) {
		this.previewContent = previewContent;
	}

	public void setPreviewDialingStrategy(@Nullable String previewDialingStrategy) {
		this.previewDialingStrategy = previewDialingStrategy;
	}

	public void setPreviewHtml(@Nullable String previewHtml) {
		this.previewHtml = previewHtml;
	}

	public void setPreviewTimer(long previewTimer) {
		this.previewTimer = previewTimer;
	}

	public void setReason(@Nullable String reason) {
		this.reason = reason;
	}

	public void setRingDuration(long ringDuration) {
		this.ringDuration = ringDuration;
	}

	public void setRole(@Nullable String role) {
		this.role = role;
	}

	public void setShowLocationMask(boolean isShowLocationMask) {
		this.isShowLocationMask = isShowLocationMask;
	}

	public void setShowLocationMaskEye(boolean isShowLocationMaskEye) {
		this.isShowLocationMaskEye = isShowLocationMaskEye;
	}

	public void setShowMask(boolean isShowMask) {
		this.isShowMask = isShowMask;
	}

	public void setShowMaskEye(boolean isShowMaskEye) {
		this.isShowMaskEye = isShowMaskEye;
	}

	public void setSid(@Nullable String sid) {
		this.sid = sid;
	}

	public void setSkipNum(long skipNum) {
		this.skipNum = skipNum;
	}

	public void setSkipReasonsArr(@Nullable ArrayList<CCISkipReason> skipReasonsArr) {
		this.skipReasonsArr = skipReasonsArr;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setSummary(@Nullable String summary) {
		this.summary = summary;
	}

	public void setSummaryLoading(boolean summaryLoading) {
		this.summaryLoading = summaryLoading;
	}

	public void setTask(@Nullable Task task) {
		this.task = task;
	}

	public void setTaskIconType(@Nullable String taskIconType) {
		this.taskIconType = taskIconType;
	}

	public void setTaskSid(@Nullable String taskSid) {
		this.taskSid = taskSid;
	}

	public void setTaskType(@Nullable String taskType) {
		this.taskType = taskType;
	}

	public void setToQueue(@Nullable String toQueue) {
		this.toQueue = toQueue;
	}

	public void setTransfer(boolean isTransfer) {
		this.isTransfer = isTransfer;
	}

	public void setTransferFrom(@Nullable String transferFrom) {
		this.transferFrom = transferFrom;
	}

	public void setTransferFromName(@Nullable String transferFromName) {
		this.transferFromName = transferFromName;
	}

	public void setVerified(boolean isVerified) {
		this.isVerified = isVerified;
	}

	/**
	 * Prints only taskSid, engagementId, taskType and flowNumber, reading the raw fields rather
	 * than the getters. An unset one therefore appears as "null", not as an empty string. Names,
	 * numbers, payloads and HTML fields are left out of the text.
	 */
	@NonNull
	@Override
	public String toString() {
		return "CCICallInfo{" +
				"taskSid=" + taskSid +
				", engId=" + engagementId +
				", taskType=" + taskType +
				", flowNumber=" + flowNumber +
				'}';
	}

	/**
	 * Entry type for skipReasonsArr: an id and a name, both nullable, plus a checked flag that
	 * starts false and can be changed after the list is built.
	 */
	public static class CCISkipReason implements Serializable {
		/**
		 * Serialization version for this nested class, separate from the outer class's constant.
		 */
		private static final long serialVersionUID = 1L;

		@Nullable
		private String id;

		@Nullable
		private String name;

		private boolean isChecked;

		@Nullable
		public String getId() {
			return id;
		}

		@Nullable
		public String getName() {
			return name;
		}

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

		public void setId(@Nullable String id) {
			this.id = id;
		}

		public void setName(@Nullable String name) {
			this.name = name;
		}
	}

	/**
	 * Nested record held in the task field. It must stay Serializable because the outer class
	 * serializes its non-transient task field along with itself; the same holds for CCISkipReason
	 * inside skipReasonsArr.
	 */
	public static class Task implements Serializable {
		@Nullable
		private String task_id;

		/**
		 * Has no nullability annotation, unlike the other strings here, yet like them it is null
		 * until setReservation_id is called.
		 */
		private String reservation_id;

		@Nullable
		private String businessId;

		@Nullable
		private String serviceLocation;

		/**
		 * Separate from the outer class's E123 field; setting one leaves the other unchanged, so
		 * the two can hold different values.
		 */
		@Nullable
		private String E123;

		@Nullable
		private String transferNote;

		private boolean autoAnswer;

		@Nullable
		private String eventTags;

		@Nullable
		private String crmContext;

		@Nullable
		private String taskChannelUniqueName;

		@Nullable
		private String attributes;

		private boolean bridgeOnAnswer;

		private boolean summaryChanged;

		/**
		 * Declared after the instance fields, yet it works the same as at the top, since
		 * serialization finds it by name, not by position.
		 */
		private static final long serialVersionUID = 1L;

		@Nullable
		public String getAttributes() {
			return attributes;
		}

		@Nullable
		public String getBusinessId() {
			return businessId;
		}

		@Nullable
		public String getCrmContext() {
			return crmContext;
		}

		@Nullable
		public String getE123() {
			return E123;
		}

		@Nullable
		public String getEventTags() {
			return eventTags;
		}

		public String getReservation_id() {
			return reservation_id;
		}

		@Nullable
		public String getServiceLocation() {
			return serviceLocation;
		}

		@Nullable
		public String getTaskChannelUniqueName() {
			return taskChannelUniqueName;
		}

		@Nullable
		public String getTask_id() {
			return task_id;
		}

		@Nullable
		public String getTransferNote() {
			return transferNote;
		}

		public boolean isAutoAnswer() {
			return autoAnswer;
		}

		public boolean isBridgeOnAnswer() {
			return bridgeOnAnswer;
		}

		public boolean isSummaryChanged() {
			return summaryChanged;
		}

		public void setAttributes(@Nullable String attributes) {
			this.attributes = attributes;
		}

		public void setAutoAnswer(boolean autoAnswer) {
			this.autoAnswer = autoAnswer;
		}

		public void setBridgeOnAnswer(boolean bridgeOnAnswer) {
			this.bridgeOnAnswer = bridgeOnAnswer;
		}

		public void setBusinessId(@Nullable String businessId) {
			this.businessId = businessId;
		}

		public void setCrmContext(@Nullable String crmContext) {
			this.crmContext = crmContext;
		}

		public void setE123(@Nullable String e123) {
			E123 = e123;
		}

		public void setEventTags(@Nullable String eventTags) {
			this.eventTags = eventTags;
		}

		public void setReservation_id(String reservation_id) {
			this.reservation_id = reservation_id;
		}

		public void setServiceLocation(@Nullable String serviceLocation) {
			this.serviceLocation = serviceLocation;
		}

		public void setSummaryChanged(boolean summaryChanged) {
			this.summaryChanged = summaryChanged;
		}

		public void setTaskChannelUniqueName(@Nullable String taskChannelUniqueName) {
			this.taskChannelUniqueName = taskChannelUniqueName;
		}

		public void setTask_id(@Nullable String task_id) {
			this.task_id = task_id;
		}

		public void setTransferNote(@Nullable String transferNote) {
			this.transferNote = transferNote;
		}
	}
}
