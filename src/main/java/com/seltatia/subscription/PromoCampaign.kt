/*
 * Lists the promo campaigns, with NONE for no active campaign.
 */
package com.seltatia.subscription

enum class PromoCampaign {
    BLACK_FRIDAY,
    CYBER_MONDAY,
    XMAS,
    NONE;
}
