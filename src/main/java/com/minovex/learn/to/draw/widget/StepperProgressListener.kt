package com.minovex.learn.to.draw.widget

/**
 * 进度条变化监听器
 */
interface StepperProgressListener {

    // 进度条发生变化回调
    fun onProgressChanged(progressBar: StepperProgressBar, progress: Int)

}
