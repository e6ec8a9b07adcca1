/*
 * Holds the app's remote settings as parsed by Gson, which maps each snake_case JSON key onto a
 * Kotlin property through @SerializedName. Every constructor parameter has a default, so a Config
 * built in code without arguments is fully populated. A single shared instance is kept in the
 * companion object.
 */
package com.prinenix.spintowin.models

import com.google.gson.annotations.SerializedName

/**
 * Limits and point thresholds are stored as strings, not numbers, so callers must parse them. Only
 * moduleSelection, thirdScratchLimit, showWallet and showAdInSpinToWin are var and can change
 * after construction.
 */
data class Config(
    @SerializedName("app_name") val appName: String = "",
    @SerializedName("privacy_policy_url") val privacyPolicyUrl: String = "",
    @SerializedName("terms_and_condition_url") val termsAndConditionUrl: String = "",
    @SerializedName("module_selection") var moduleSelection: Int = 2,
    @SerializedName("first_scratch_ad_selection") val firstScratchAdSelection: String = "fb",
    @SerializedName("first_scratch_limit") val firstScratchLimit: String = "60",
    @SerializedName("second_scratch_ad_selection") val secondScratchAdSelection: String = "fb",
    @SerializedName("second_scratch_limit") val secondScratchLimit: String = "60",
    @SerializedName("third_scratch_ad_selection") val thirdScratchAdSelection: String = "applovin",
    @SerializedName("third_scratch_limit") var thirdScratchLimit: String = "60",
    @SerializedName("spin_ad_selection") val spinAdSelection: String = "fb",
    @SerializedName("spin_limit") val spinLimit: String = "45",
    @SerializedName("show_wallet") var showWallet: Boolean = true,
    @SerializedName("show_ad_in_spintowin") var showAdInSpinToWin: Boolean = true,
    @SerializedName("first_upi_id") val firstUpiId: String = "",
    @SerializedName("second_upi_id") val secondUpiId: String = "",
    @SerializedName("upi_name") val upiName: String = "",
    @SerializedName("upi_note") val upiNote: String = "",
    @SerializedName("coins_to_currency") val coinsToCurrency: String = "India 15000 Points = 600 INR",
    @SerializedName("coins_to_usd_currency") val coinsToUsdCurrency: String = "Other Country 15000 Points = 60 USD",
    @SerializedName("minimum_redeem_points") val minimumRedeemPoints: String ="Minimum Redeem Points\n15000",
    @SerializedName("minimum_points") val minimumPoints: String = "15000",
    @SerializedName("qureka_url") val qurekaUrl: String = "",


) {
    companion object {
        /**
         * This stays null until some code assigns a Config, so every reader must handle null.
         */
        var config: Config? = null
    }
}
