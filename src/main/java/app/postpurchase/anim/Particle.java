/*
 * Holds the state of one moving, rotating rectangle: position, velocity, rotation and its rate,
 * colour, size and alpha. Horizontal velocity, rotation speed, colour and size are fixed at
 * construction, while position, vertical velocity, rotation and alpha are public mutable fields
 * that are changed from outside to step the particle.
 */
package app.postpurchase.anim;

public final class Particle {
    public final float velocityX;
    public float velocityY;
    public float rotation;
    public final float rotationSpeed;
    public final int color;
    public final float width;
    public final float height;
    public int alpha;

    public float posX;
    public float posY;

    public Particle(float posX, float posY, float velocityX, float velocityY, float rotation, float rotationSpeed, int color, float width, float height) {
        this.posX = posX;
        this.posY = posY;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.rotation = rotation;
        this.rotationSpeed = rotationSpeed;
        this.color = color;
        this.width = width;
        this.height = height;
        // Alpha starts at 255, which is fully opaque on the 0 to 255 scale, and is not a
        // constructor argument.
        this.alpha = 255;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Particle)) {
            return false;
        }
        Particle particle = (Particle) obj;
        // Float.compare, unlike ==, treats NaN as equal to itself and tells 0.0 from -0.0, so
        // equality follows the boxed Float rules.
        return Float.compare(this.posX, particle.posX) == 0 && Float.compare(this.posY, particle.posY) == 0 && Float.compare(this.velocityX, particle.velocityX) == 0 && Float.compare(this.velocityY, particle.velocityY) == 0 && Float.compare(this.rotation, particle.rotation) == 0 && Float.compare(this.rotationSpeed, particle.rotationSpeed) == 0 && this.color == particle.color && Float.compare(this.width, particle.width) == 0 && Float.compare(this.height, particle.height) == 0 && this.alpha == particle.alpha;
    }

    public final int hashCode() {
        // The hash covers the mutable fields too, so it changes whenever the particle moves or
        // fades. A particle must not be changed while it is a key in a hash-based collection.
        return Integer.hashCode(this.alpha) + ((Float.hashCode(this.height) + ((Float.hashCode(this.width) + ((Integer.hashCode(this.color) + ((Float.hashCode(this.rotationSpeed) + ((Float.hashCode(this.rotation) + ((Float.hashCode(this.velocityY) + ((Float.hashCode(this.velocityX) + ((Float.hashCode(this.posY) + (Float.hashCode(this.posX) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "Particle(x=" + this.posX + ", y=" + this.posY + ", vx=" + this.velocityX + ", vy=" + this.velocityY + ", rotation=" + this.rotation + ", rotationSpeed=" + this.rotationSpeed + ", color=" + this.color + ", width=" + this.width + ", height=" + this.height + ", alpha=" + this.alpha + ")";
    }
}
