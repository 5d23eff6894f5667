package app.callbacks

import app.descriptors.PolymorphicKind
import app.descriptors.PrimitiveKind
import app.descriptors.SerialDescriptor
import app.descriptors.SerialKind
import app.descriptors.StructureKind
import app.errors.JsonErrors
import app.json.JsonFormat
import app.lookup.ViewFinder
import app.modules.SerialModule

/**
 * Polymorphic kinds map to POLY_OBJ, lists to LIST, maps depend on their key, and every other kind
 * maps to OBJ.
 */
fun JsonFormat.switchMode(desc: SerialDescriptor): WriteMode {
    return when (desc.kind) {
        is PolymorphicKind -> WriteMode.POLY_OBJ
        StructureKind.LIST -> WriteMode.LIST
        StructureKind.MAP -> {
            // Maps with primitive or enum keys are written as objects. Any other key kind is only
            // allowed when structured map keys are enabled, and the map is then written as a list.
            val carrierDescriptor = desc.getElementDescriptor(0).carrierDescriptor(module)
            when (carrierDescriptor.kind) {
                is PrimitiveKind, SerialKind.ENUM -> WriteMode.MAP
                else -> {
                    if (configuration.allowStructuredMapKeys) WriteMode.LIST else throw JsonErrors.invalidKeyKind(carrierDescriptor)
                }
            }
        }
        else -> WriteMode.OBJ
    }
}

/**
 * Inline descriptors are unwrapped recursively to their single element. Contextual ones return
 * unchanged, after registering their class with the module when one is found.
 */
fun SerialDescriptor.carrierDescriptor(module: SerialModule): SerialDescriptor {
    return when {
        kind == SerialKind.CONTEXTUAL -> {
            val eClass = ViewFinder.classIdOf(this)
            if (eClass != null) module.registerClass(eClass, emptyList())
            this
        }
        isInline -> getElementDescriptor(0).carrierDescriptor(module)
        else -> this
    }
}
