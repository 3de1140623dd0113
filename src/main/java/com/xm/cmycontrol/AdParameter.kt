package com.xm.cmycontrol

/**
 * The ad ids of one ad slot, one per ad source name: "c" (CSJ), "y" (GDT), "ks" (Kuaishou),
 * "o" (OPPO) and "v" (VIVO).
 */
class AdParameter private constructor(private val ids: Map<String, String>) {

    /**
     * The id given for [adSource], or null when it has none (an empty id counts as none).
     */
    fun getId(adSource: String): String? = ids[adSource]?.takeIf { it.isNotEmpty() }

    class Builder {
        private val ids = HashMap<String, String>()

        fun setCSJAdParameter(id: String?) = put("c", id)
        fun setGDTAdParameter(id: String?) = put("y", id)
        fun setKSAdParameter(id: String?) = put("ks", id)
        fun setOPPOAdParameter(id: String?) = put("o", id)
        fun setVIVOAdParameter(id: String?) = put("v", id)

        private fun put(adSource: String, id: String?): Builder {
            if (id != null) ids[adSource] = id
            return this
        }

        fun build() = AdParameter(HashMap(ids))
    }
}
