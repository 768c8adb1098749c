/*
 * Gives Gson the full generic type of an Address list for parsing.
 */
package com.apple.vienna.mapkit;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class GenericsTypeReference extends TypeToken<List<? extends Address>> {
}
