package us.zoom.proguard

/**
 * The plan screen's state: the store's prices of the monthly and the yearly plan (as text and as
 * numbers), their free-trial days, which plan is chosen, and whether it is still loading, failed,
 * or the account may not buy the plan.
 */
data class SubscriptionUiState(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isProNotEligible: Boolean = false,
    val isAnnualSelected: Boolean = true,
    val signInName: String = "",
    val proPlusMonthlyPrice: String = "",
    val proPlusYearlyPrice: String = "",
    val monthlyPriceValue: Float = 0f,
    val yearlyPriceValue: Float = 0f,
    val currency: String = "",
    val proMonthlyFreeTrialDaysLeft: Int = 0,
    val proYearlyFreeTrialDaysLeft: Int = 0,
    val monthlyProductId: String = "",
    val yearlyProductId: String = "",
    val accountId: String = "",
    val purchaseError: String? = null
) {
    val annualFreeTrialDays: Int get() = proYearlyFreeTrialDaysLeft
    val monthlyFreeTrialDays: Int get() = proMonthlyFreeTrialDaysLeft
    val annualPrice: Float get() = yearlyPriceValue
    val monthlyPrice: Float get() = monthlyPriceValue

    /** The product the subscribe button buys. */
    val selectedProductId: String get() = if (isAnnualSelected) yearlyProductId else monthlyProductId
}
