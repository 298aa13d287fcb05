// Stand-in for the Fabric SDK, which no registry here serves: the type of a kit given to
// Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
