// Stand-in for Baidu's face SDK com.baidu.idl.face.platform.FaceStatusEnum (not served; no camera
// or face detector here): the detection states the app tells apart.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
