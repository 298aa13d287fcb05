// Stand-in for the Stag annotation library, which no registry here serves: marks a model whose
// Gson type adapter ($TypeAdapter) is generated.
package com.valrebex.stag;

public @interface UseStag {
}
