/*
 * Holds 63 composable lambda wrappers that the list item sample composables pass as content slots.
 * Each is built once by composableLambdaInstance from an integer key, a false tracking flag and a
 * singleton body object read through its INSTANCE field. A Kotlin object creates all its vals
 * together on first access, so reading any one field builds all 63. After that every field returns
 * the same wrapper, which gives callers a stable lambda identity across recompositions instead of
 * a new lambda each time. No state changes after initialization, and no call order is required.
 */
package com.fenvevo.designlib.circuitui.components.listitem.compose

import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the list item samples.
internal object `ComposableSingletons$SumUpListItemSamplesKt` {

    /**
     * The star-projected Function types hide the real parameter types, so a caller must cast to
     * the matching composable signature before invoking. A Function3 body takes one value, either
     * a parameter or a receiver, ahead of the Composer and the changed-flags Int that Compose
     * appends to every composable lambda.
     */
    internal val lambda_1: Function3<*, *, *, *> = composableLambdaInstance(-603518870, false, `ComposableSingletons$SumUpListItemSamplesKt$1`.INSTANCE)

    /**
     * Field numbers and the suffix of the referenced body class follow different sequences:
     * lambda_2 wraps $12, lambda_3 wraps $23 and lambda_4 wraps $34. Find a body by its class
     * suffix, not by the field index.
     */
    internal val lambda_2: Function3<*, *, *, *> = composableLambdaInstance(1541133455, false, `ComposableSingletons$SumUpListItemSamplesKt$12`.INSTANCE)

    /**
     * The field holds the wrapper returned by composableLambdaInstance, not the INSTANCE body
     * itself. Invoking the wrapper runs the body inside a group opened with this field's key.
     */
    internal val lambda_3: Function3<*, *, *, *> = composableLambdaInstance(1977306715, false, `ComposableSingletons$SumUpListItemSamplesKt$23`.INSTANCE)

    /**
     * A Function2 body takes only the Composer and the changed-flags Int, so it fits a
     * parameterless composable slot.
     */
    internal val lambda_4: Function2<*, *, *> = composableLambdaInstance(-767185591, false, `ComposableSingletons$SumUpListItemSamplesKt$34`.INSTANCE)

    internal val lambda_5: Function3<*, *, *, *> = composableLambdaInstance(-182399461, false, `ComposableSingletons$SumUpListItemSamplesKt$45`.INSTANCE)

    internal val lambda_6: Function3<*, *, *, *> = composableLambdaInstance(242973903, false, `ComposableSingletons$SumUpListItemSamplesKt$56`.INSTANCE)

    /**
     * lambda_7 to lambda_9 wrap $61 to $63. lambda_10 then drops back to $2, and from there the
     * suffix rises by one per field.
     */
    internal val lambda_7: Function2<*, *, *> = composableLambdaInstance(229776673, false, `ComposableSingletons$SumUpListItemSamplesKt$61`.INSTANCE)

    internal val lambda_8: Function3<*, *, *, *> = composableLambdaInstance(-2111596187, false, `ComposableSingletons$SumUpListItemSamplesKt$62`.INSTANCE)

    internal val lambda_9: Function3<*, *, *, *> = composableLambdaInstance(-227823072, false, `ComposableSingletons$SumUpListItemSamplesKt$63`.INSTANCE)

    /**
     * Compose uses the key as the group key of the lambda's restart group, so keys should stay
     * distinct within this object and unchanged. Changing one can discard state the body
     * remembered in that slot.
     */
    internal val lambda_10: Function3<*, *, *, *> = composableLambdaInstance(1664264404, false, `ComposableSingletons$SumUpListItemSamplesKt$2`.INSTANCE)

    internal val lambda_11: Function3<*, *, *, *> = composableLambdaInstance(-1844468850, false, `ComposableSingletons$SumUpListItemSamplesKt$3`.INSTANCE)

    internal val lambda_12: Function3<*, *, *, *> = composableLambdaInstance(280263049, false, `ComposableSingletons$SumUpListItemSamplesKt$4`.INSTANCE)

    internal val lambda_13: Function3<*, *, *, *> = composableLambdaInstance(1805161277, false, `ComposableSingletons$SumUpListItemSamplesKt$5`.INSTANCE)

    /**
     * From here through lambda_42 the fields repeat a pattern of one Function2 followed by three
     * Function3.
     */
    internal val lambda_14: Function2<*, *, *> = composableLambdaInstance(-981392036, false, `ComposableSingletons$SumUpListItemSamplesKt$6`.INSTANCE)

    internal val lambda_15: Function3<*, *, *, *> = composableLambdaInstance(-1710513864, false, `ComposableSingletons$SumUpListItemSamplesKt$7`.INSTANCE)

    internal val lambda_16: Function3<*, *, *, *> = composableLambdaInstance(-570532387, false, `ComposableSingletons$SumUpListItemSamplesKt$8`.INSTANCE)

    internal val lambda_17: Function3<*, *, *, *> = composableLambdaInstance(-268859991, false, `ComposableSingletons$SumUpListItemSamplesKt$9`.INSTANCE)

    internal val lambda_18: Function2<*, *, *> = composableLambdaInstance(-677974121, false, `ComposableSingletons$SumUpListItemSamplesKt$10`.INSTANCE)

    internal val lambda_19: Function3<*, *, *, *> = composableLambdaInstance(1257278878, false, `ComposableSingletons$SumUpListItemSamplesKt$11`.INSTANCE)

    /**
     * The suffix skips $12 here because lambda_2 already wraps it. The same skip happens at
     * lambda_30, lambda_40, lambda_50 and lambda_60, which jump past the bodies held by lambda_3
     * to lambda_6.
     */
    internal val lambda_20: Function3<*, *, *, *> = composableLambdaInstance(2102033027, false, `ComposableSingletons$SumUpListItemSamplesKt$13`.INSTANCE)

    internal val lambda_21: Function3<*, *, *, *> = composableLambdaInstance(562272591, false, `ComposableSingletons$SumUpListItemSamplesKt$14`.INSTANCE)

    internal val lambda_22: Function2<*, *, *> = composableLambdaInstance(-1145481027, false, `ComposableSingletons$SumUpListItemSamplesKt$15`.INSTANCE)

    internal val lambda_23: Function3<*, *, *, *> = composableLambdaInstance(-2069841052, false, `ComposableSingletons$SumUpListItemSamplesKt$16`.INSTANCE)

    internal val lambda_24: Function3<*, *, *, *> = composableLambdaInstance(926477577, false, `ComposableSingletons$SumUpListItemSamplesKt$17`.INSTANCE)

    internal val lambda_25: Function3<*, *, *, *> = composableLambdaInstance(-301031211, false, `ComposableSingletons$SumUpListItemSamplesKt$18`.INSTANCE)

    internal val lambda_26: Function2<*, *, *> = composableLambdaInstance(1060362435, false, `ComposableSingletons$SumUpListItemSamplesKt$19`.INSTANCE)

    internal val lambda_27: Function3<*, *, *, *> = composableLambdaInstance(2023202684, false, `ComposableSingletons$SumUpListItemSamplesKt$20`.INSTANCE)

    internal val lambda_28: Function3<*, *, *, *> = composableLambdaInstance(-437650463, false, `ComposableSingletons$SumUpListItemSamplesKt$21`.INSTANCE)

    internal val lambda_29: Function3<*, *, *, *> = composableLambdaInstance(1042410669, false, `ComposableSingletons$SumUpListItemSamplesKt$22`.INSTANCE)

    internal val lambda_30: Function2<*, *, *> = composableLambdaInstance(-623320805, false, `ComposableSingletons$SumUpListItemSamplesKt$24`.INSTANCE)

    internal val lambda_31: Function3<*, *, *, *> = composableLambdaInstance(-349982352, false, `ComposableSingletons$SumUpListItemSamplesKt$25`.INSTANCE)

    internal val lambda_32: Function3<*, *, *, *> = composableLambdaInstance(531789483, false, `ComposableSingletons$SumUpListItemSamplesKt$26`.INSTANCE)

    internal val lambda_33: Function3<*, *, *, *> = composableLambdaInstance(-1712411809, false, `ComposableSingletons$SumUpListItemSamplesKt$27`.INSTANCE)

    internal val lambda_34: Function2<*, *, *> = composableLambdaInstance(-514272591, false, `ComposableSingletons$SumUpListItemSamplesKt$28`.INSTANCE)

    internal val lambda_35: Function3<*, *, *, *> = composableLambdaInstance(-145869365, false, `ComposableSingletons$SumUpListItemSamplesKt$29`.INSTANCE)

    internal val lambda_36: Function3<*, *, *, *> = composableLambdaInstance(-2120099920, false, `ComposableSingletons$SumUpListItemSamplesKt$30`.INSTANCE)

    internal val lambda_37: Function3<*, *, *, *> = composableLambdaInstance(664568444, false, `ComposableSingletons$SumUpListItemSamplesKt$31`.INSTANCE)

    internal val lambda_38: Function2<*, *, *> = composableLambdaInstance(-305688598, false, `ComposableSingletons$SumUpListItemSamplesKt$32`.INSTANCE)

    internal val lambda_39: Function3<*, *, *, *> = composableLambdaInstance(798989265, false, `ComposableSingletons$SumUpListItemSamplesKt$33`.INSTANCE)

    internal val lambda_40: Function3<*, *, *, *> = composableLambdaInstance(1778676684, false, `ComposableSingletons$SumUpListItemSamplesKt$35`.INSTANCE)

    internal val lambda_41: Function3<*, *, *, *> = composableLambdaInstance(-1754380928, false, `ComposableSingletons$SumUpListItemSamplesKt$36`.INSTANCE)

    internal val lambda_42: Function2<*, *, *> = composableLambdaInstance(-1552017070, false, `ComposableSingletons$SumUpListItemSamplesKt$37`.INSTANCE)

    /**
     * From lambda_43 through lambda_60 each group is two Function3, then three Function2, then one
     * Function4.
     */
    internal val lambda_43: Function3<*, *, *, *> = composableLambdaInstance(1149936929, false, `ComposableSingletons$SumUpListItemSamplesKt$38`.INSTANCE)

    internal val lambda_44: Function3<*, *, *, *> = composableLambdaInstance(-1091092243, false, `ComposableSingletons$SumUpListItemSamplesKt$39`.INSTANCE)

    internal val lambda_45: Function2<*, *, *> = composableLambdaInstance(-1564812069, false, `ComposableSingletons$SumUpListItemSamplesKt$40`.INSTANCE)

    internal val lambda_46: Function2<*, *, *> = composableLambdaInstance(1053841695, false, `ComposableSingletons$SumUpListItemSamplesKt$41`.INSTANCE)

    internal val lambda_47: Function2<*, *, *> = composableLambdaInstance(1815418774, false, `ComposableSingletons$SumUpListItemSamplesKt$42`.INSTANCE)

    /**
     * A Function4 body takes two values ahead of the Composer and changed-flags Int. This is the
     * widest signature in this object, and it appears only at lambda_48, lambda_54 and lambda_60.
     */
    internal val lambda_48: Function4<*, *, *, *, *> = composableLambdaInstance(-966564529, false, `ComposableSingletons$SumUpListItemSamplesKt$43`.INSTANCE)

    internal val lambda_49: Function3<*, *, *, *> = composableLambdaInstance(108329516, false, `ComposableSingletons$SumUpListItemSamplesKt$44`.INSTANCE)

    internal val lambda_50: Function3<*, *, *, *> = composableLambdaInstance(-495529504, false, `ComposableSingletons$SumUpListItemSamplesKt$46`.INSTANCE)

    internal val lambda_51: Function2<*, *, *> = composableLambdaInstance(-134976334, false, `ComposableSingletons$SumUpListItemSamplesKt$47`.INSTANCE)

    internal val lambda_52: Function2<*, *, *> = composableLambdaInstance(-1496467017, false, `ComposableSingletons$SumUpListItemSamplesKt$48`.INSTANCE)

    internal val lambda_53: Function2<*, *, *> = composableLambdaInstance(1512836974, false, `ComposableSingletons$SumUpListItemSamplesKt$49`.INSTANCE)

    internal val lambda_54: Function4<*, *, *, *, *> = composableLambdaInstance(-1243395609, false, `ComposableSingletons$SumUpListItemSamplesKt$50`.INSTANCE)

    internal val lambda_55: Function3<*, *, *, *> = composableLambdaInstance(868345103, false, `ComposableSingletons$SumUpListItemSamplesKt$51`.INSTANCE)

    internal val lambda_56: Function3<*, *, *, *> = composableLambdaInstance(-982073893, false, `ComposableSingletons$SumUpListItemSamplesKt$52`.INSTANCE)

    internal val lambda_57: Function2<*, *, *> = composableLambdaInstance(-960293303, false, `ComposableSingletons$SumUpListItemSamplesKt$53`.INSTANCE)

    internal val lambda_58: Function2<*, *, *> = composableLambdaInstance(-47088246, false, `ComposableSingletons$SumUpListItemSamplesKt$54`.INSTANCE)

    internal val lambda_59: Function2<*, *, *> = composableLambdaInstance(268706547, false, `ComposableSingletons$SumUpListItemSamplesKt$55`.INSTANCE)

    /**
     * This is the last Function4 field. Its suffix $57 skips $56 because lambda_6 holds that body.
     */
    internal val lambda_60: Function4<*, *, *, *, *> = composableLambdaInstance(-1717336230, false, `ComposableSingletons$SumUpListItemSamplesKt$57`.INSTANCE)

    /**
     * lambda_61 to lambda_63 end the object with two Function3 fields and one Function2, with no
     * closing Function4.
     */
    internal val lambda_61: Function3<*, *, *, *> = composableLambdaInstance(-407362083, false, `ComposableSingletons$SumUpListItemSamplesKt$58`.INSTANCE)

    internal val lambda_62: Function3<*, *, *, *> = composableLambdaInstance(-1999630447, false, `ComposableSingletons$SumUpListItemSamplesKt$59`.INSTANCE)

    /**
     * A new entry needs its own body object and a key not used above. Existing key and body
     * pairings should stay as they are, so that each wrapper keeps its group identity.
     */
    internal val lambda_63: Function2<*, *, *> = composableLambdaInstance(-1003356317, false, `ComposableSingletons$SumUpListItemSamplesKt$60`.INSTANCE)
}
