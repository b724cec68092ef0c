precision mediump float;

uniform sampler2D u_TextureUnit;
uniform float u_opacity;
uniform vec4 u_TextureOverlayColor;
varying vec2 v_TextureCoordinates;

void main()
{
    vec4 color = texture2D(u_TextureUnit, v_TextureCoordinates);
    // The overlay tints by its alpha; premultiplied like the texture.
    color.rgb = mix(color.rgb, u_TextureOverlayColor.rgb * color.a, u_TextureOverlayColor.a);
    gl_FragColor = vec4(color.rgb, color.a * u_opacity);
}
