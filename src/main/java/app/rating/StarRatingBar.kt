/*
 * Keeps a zero-based rating index over five ImageViews and shows it through their selected state,
 * with scale pulses. reset starts an intro sweep. In it, animateNextStar pulses one star at a
 * time, and each pulse's end listener selects that star if it is within the rating, then moves on
 * until five stars are done. setRating can change the index at any time: it deselects stars above
 * the index and pulses unselected ones at or below it, and each of those pulses selects its star
 * when it ends. setImageViews must be called first, since every other method dereferences the
 * list.
 */
package app.rating

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView

class StarRatingBar {
    /**
     * Zero-based index of the highest star to select, 0 to 4; 4 means five stars.
     */
    private var rating: Int = 4
    private var imageViews: List<ImageView>? = null
    /**
     * Position of the star the intro sweep pulses next.
     */
    private var selectedIndex = 0
    private var ratingSet = false
    /**
     * True only while the intro sweep runs; animateNextStar does nothing once it is false.
     */
    private var animating: Boolean = false
    /**
     * Holds only the current intro pulse so reset can stop it; pulses from animateStar are not
     * kept.
     */
    private var animator: ObjectAnimator? = null

    fun getRating(): Int {
        return this.rating
    }

    fun setImageViews(imageViewList: List<ImageView>) {
        this.imageViews = imageViewList
    }

    fun resetStars() {
        // Assumes at least five views, since a shorter list throws IndexOutOfBoundsException.
        for (i in 0..4) {
            imageViews!![i].setSelected(false)
        }
    }

    fun reset() {
        this.ratingSet = false
        // Must be set before animateNextStar, which only proceeds while it is true.
        this.animating = true
        this.selectedIndex = 0
        // A cancelled pulse would still run its end listener and start a second chain.
        animator?.removeAllListeners()
        animator?.cancel()
        resetStars()
        animateNextStar()
    }

    // Selects the stars one after another, each with a short pulse.
    fun animateNextStar() {
        if (animating) {
            if (selectedIndex < 5) {
                animating = true
                val scaleXValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f)
                val scaleYValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)

                animator = ObjectAnimator.ofPropertyValuesHolder(
                    imageViews!![selectedIndex],
                    scaleXValuesHolder,
                    scaleYValuesHolder
                )
                // One repeat in REVERSE mode plays the 150 ms pass forward and back, so each star
                // takes about 300 ms and the whole sweep about 1.5 s.
                animator?.repeatCount = 1
                animator?.duration = 150
                animator?.repeatMode = ValueAnimator.REVERSE
                animator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        try {
                            // Stars past a rating tapped during the intro stay clear.
                            imageViews!![selectedIndex].setSelected(selectedIndex <= rating)
                            // Advancing and then recursing from the end listener chains the pulses
                            // one after another, without any loop.
                            selectedIndex += 1
                            animateNextStar()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                animator?.start()
                return
            }
            // After the fifth star the sweep ends by clearing animating.
            animating = false
        }
    }

    /**
     * For example, setRating(2) pulses whichever of stars 0 to 2 are not yet selected and
     * deselects stars 3 and 4 at once. The pulsed stars become selected only when their pulses
     * end.
     */
    fun setRating(value: Int) {
        rating = value
        val count = imageViews!!.size
        for (i in 0..<count) {
            if (i <= value) {
                animateStar(i)
            } else {
                imageViews!![i].setSelected(false)
            }
        }
    }

    fun animateStar(index: Int) {
        // Already-selected stars are skipped, so lowering the rating pulses nothing and only
        // clears the stars above it.
        if (!imageViews!![index].isSelected()) {
            val scaleXValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.2f)
            val scaleYValuesHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.2f)
            val scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(
                imageViews!![index],
                scaleXValuesHolder,
                scaleYValuesHolder
            )
            scaleAnimation.setRepeatCount(1)
            scaleAnimation.setDuration(150)
            scaleAnimation.setRepeatMode(ValueAnimator.REVERSE)
            scaleAnimation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    try {
                        // Reads rating when the pulse ends, so a later setRating that lowered it
                        // leaves this star clear.
                        imageViews!![index].setSelected(index <= rating)
                        // This continues the intro sweep only while animating is true; after the
                        // intro it returns at once.
                        animateNextStar()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            scaleAnimation.start()
        }
    }
}
