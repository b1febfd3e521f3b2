// Stand-in for Forge's RegisterParticleProvidersEvent: shell, members not written yet.
package net.minecraftforge.client.event;

public class RegisterParticleProvidersEvent {
}
