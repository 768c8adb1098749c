package com.apple.vienna.mapkit;

import java.util.List;

import unnamed.TypeReference;

/**
 * Captures List<? extends Address> as a runtime type, which a class literal cannot express.
 */
final class GenericsTypeReference extends TypeReference<List<? extends Address>> {
}
