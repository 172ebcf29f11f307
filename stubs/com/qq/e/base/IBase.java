// Stand-in for the Tencent GDT ad SDK's marker interface com.qq.e.base.IBase (the SDK is not served).
package com.qq.e.base;

public interface IBase {
}
