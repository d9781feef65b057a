package us.zoom.proguard

/** The screen that tells the user the purchase went through. */
interface PurchaseSuccessDialogCallback {
    fun showPurchaseSuccessDialog()
}
