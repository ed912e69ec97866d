package app.core

import com.google.gson.annotations.SerializedName

/**
 * The answer to registering a proposed deal: the id the registered deal has in the deal list.
 */
class RegisterBean {
    @SerializedName("id")
    var id: Long = 0
}
